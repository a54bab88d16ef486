// The start command (README): runs the app from its launcher under Robolectric against the backend replacement
// and prints what its home screen shows. Not a test of the app: surefire's default includes leave it out.
package host;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallatix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Activity main = AppHost.launch();
        RecyclerView rows = main.findViewById(R.id.rvHome);
        AppHost.waitFor("the home feed", () -> rows.getAdapter().getItemCount() > 0);
        System.out.println("Home screen of " + main.getClass().getSimpleName());
        System.out.println("  Marquee: " + texts(main.findViewById(R.id.pager_marquee), R.id.btnMoreInfo));
        System.out.println("  Pills:   " + texts(main.findViewById(R.id.rvPagerButtons), R.id.button));
        System.out.println("  Rows:    " + texts(rows, R.id.nestedGroupLabel));
    }

    /** The text of one view in each of the list's items, scrolling each into view. */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppHost.waitFor("row " + i, () -> true);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }
}
