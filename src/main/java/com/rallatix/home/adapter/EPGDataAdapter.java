/*
 * Supplies the views and time range for an electronic program guide grid built on the EPGAdapter
 * base: channel header cells, program cells, timeline labels and the now-line head. Rows alternate
 * between even and odd backgrounds based on each item's channel counter. setRowHeight sets the
 * height of every row and the size of the channel logo, so it must run before views are bound.
 * Binding the first channel header starts a clock that refreshes every 10 seconds and stops once
 * the hosting Activity is finishing or destroyed. The visible window starts at the current half
 * hour and spans twelve hours.
 */
package com.rallatix.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sgerges.epgview.core.EPGAdapter;
import com.rallatix.R;
import com.rallatix.home.model.ChannelData;
import com.rallatix.home.model.ProgramData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class EPGDataAdapter extends EPGAdapter<ChannelData, ProgramData> {
    /**
     * Formats timeline labels as hour, minutes and AM/PM marker in the default locale, so 15:30
     * becomes "3:30 PM".
     */
    DateFormat dateFormat = new SimpleDateFormat("h:mm a");

    /**
     * Even and odd stripe drawables for channel headers and program cells are loaded once in the
     * constructor and shared by every bound view.
     */
    private final Drawable evenBackground;
    private final Drawable oddBackground;
    private final Drawable evenEPGBackground;
    private final Drawable oddEPGBackground;
    private Context context;

    private long startTime;
    /**
     * Stays zero until setRowHeight is called, so rows bound before that call get zero height.
     */
    private int rowHeight;
    private int iconSize;

    public EPGDataAdapter(Context context) {
        this.context = context;

        evenBackground = ContextCompat.getDrawable(context, R.drawable.programguide_even_item_background);
        oddBackground = ContextCompat.getDrawable(context, R.drawable.programguide_odd_item_background);

        evenEPGBackground = ContextCompat.getDrawable(context, R.drawable.programguide_even_epg_item_background);
        oddEPGBackground = ContextCompat.getDrawable(context, R.drawable.programguide_odd_epg_item_background);

        programguide_item_border = ContextCompat.getDrawable(context, R.drawable.programguide_item_border);
        programguide_item_program_background_even = ContextCompat.getDrawable(context, R.drawable.programguide_item_program_background_even);
        programTitleColor = ResourcesCompat.getColor(context.getResources(), R.color.white, null);
    }

    private final Drawable programguide_item_border;
    private final Drawable programguide_item_program_background_even;
    /**
     * Cached white used for the titles of programs that are not past.
     */
    private final int programTitleColor;

    @Override
    protected View getViewForChannel(ChannelData channel, View convertView, ViewGroup parent) {
        // Header cells are recycled, so inflate only when there is nothing to reuse and then
        // rebind every field below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.channels_header_item, parent, false);
        }

        LinearLayout rootView = (LinearLayout) convertView.findViewById(R.id.linCell);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.height = rowHeight;
        rootView.setLayoutParams(params);

        AppCompatTextView txtChannel = (AppCompatTextView) convertView.findViewById(R.id.programguide_channel_name);
        // This field is reassigned on every bind, so the clock loop writes into whichever header
        // was bound most recently.
        nowIndicator = (AppCompatTextView) convertView.findViewById(R.id.epg_now_indicator);
        AppCompatTextView txtLocation = (AppCompatTextView) convertView.findViewById(R.id.txtLocation);

        ImageView icon = (ImageView) convertView.findViewById(R.id.channel_logo);


        // Keeps the logo square at the size derived in setRowHeight.
        ViewGroup.LayoutParams param = icon.getLayoutParams();
            param.height = iconSize;
        param.width = iconSize;
        icon.setLayoutParams(param);

        txtChannel.setText(channel.getChannelName());
        txtLocation.setText(channel.getLocation());
        // Only the first header bind starts the clock loop, and each later tick reschedules
        // itself.
        if(isFirst){
            isFirst = false;
            autoUpdateTime();
        }



        // The parity of the channel counter picks the stripe, so counter 4 gets evenBackground and
        // counter 5 gets oddBackground.
        convertView.setBackground(channel.getChCounter() % 2 == 0 ? evenBackground : oddBackground);

        // Glide loads the logo asynchronously and shows the placeholder both while it loads and if
        // loading fails.
        Glide.with(context)
                .load(channel.getChannelIcon())
                .placeholder(R.drawable.channel_logo_placeholder)
                .error(R.drawable.channel_logo_placeholder)
                .into(icon);
        return convertView;
    }

    private boolean isFirst = true;
    private AppCompatTextView nowIndicator = null;
    /**
     * The same Runnable instance is reused so that removeCallbacks can find and cancel the pending
     * tick.
     */
    private final Runnable runnableForCurrentTime = this::autoUpdateTime;
    /**
     * Created with the Looper of the constructing thread, so ticks run on that thread.
     */
    private final Handler handlerForCurrentTime = new Handler();

    /**
     * Writes the month, day and clock time into the current indicator, then reposts itself after
     * 10 seconds until the host Activity is gone.
     */
    private void autoUpdateTime() {
        if (isHostGone()) {
            handlerForCurrentTime.removeCallbacks(runnableForCurrentTime);
            return;
        }
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat clockFormat = new SimpleDateFormat("MMM dd - h:mm a", Locale.getDefault());
        if(nowIndicator != null){
        nowIndicator.setText(clockFormat.format(date));}

        // Cancels any pending tick first so that a repeated call cannot leave two loops running.
        handlerForCurrentTime.removeCallbacks(runnableForCurrentTime);
        handlerForCurrentTime.postDelayed(runnableForCurrentTime, 10000);
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity; if none is found it returns
     * false and the clock keeps running.
     */
    private boolean isHostGone() {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && (((Activity) c).isFinishing() || ((Activity) c).isDestroyed());
    }

    @Override
    protected View getViewForProgram(ProgramData program, View convertView, ViewGroup parent) {


        // A new item is inflated on each call, so no state carries over from a recycled view.
        convertView = LayoutInflater.from(context).inflate(R.layout.program_custom_item, parent, false);
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        params.height = rowHeight;
        convertView.setLayoutParams(params);
        TextView txtProgram = (TextView) convertView.findViewById(R.id.program_title);
        LinearLayout cllEpgInfo = (LinearLayout) convertView.findViewById(R.id.cllEpgInfo);
        txtProgram.setText(program.getTitle());
        // Past programs get the dimmed resource color and all others get the cached white.
        if (program.isPast()) {
            txtProgram.setTextColor(convertView.getResources().getColor(R.color.past_program_color));
        } else {

            txtProgram.setTextColor(programTitleColor);
        }

        // Uses the same even and odd rule as the headers, applied to the program's channel
        // counter.
        convertView.setBackground(program.getChCounter() % 2 == 0 ? evenEPGBackground : oddEPGBackground);

        return convertView;
    }

    @Override
    public View getViewForTimeCell(Long item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.timeline_item, parent, false);
        }
        TextView txtTimeline = (TextView) convertView.findViewById(R.id.text_timeline);
        txtTimeline.setText(dateFormat.format(new Date(item)));
        txtTimeline.setEllipsize(TextUtils.TruncateAt.END);

        return convertView;
    }

    @Override
    protected View getViewForNowLineHead(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.now_line_head, parent, false);
        }
        return convertView;
    }

    @Override
    public long getStartTimeForProgramAt(int channelIndex, int programIndex) {
        // Both bounds come from the ProgramData that the base adapter holds at that channel and
        // program position.
        return getProgramAt(channelIndex, programIndex).getStartTime();
    }

    @Override
    public long getEndTimeForProgramAt(int channelIndex, int programIndex) {
        return getProgramAt(channelIndex, programIndex).getEndTime();
    }

    /**
     * Integer division by 1,800,000 ms truncates to whole half hours, so 10:47 maps to 10:30; the
     * argument is not used.
     */
    @Override
    public long getViewStartTime(String s) {
        // Current time rounded down to the last half hour
        return (long) (Math.floor(Calendar.getInstance().getTimeInMillis() / (30 * 60 * 1000)) * (30 * 60 * 1000));
    }

    @Override
    public long getViewEndTime() {
        Calendar calendar = Calendar.getInstance();
        // Twelve hours is 43,200,000 ms past the start, which is recomputed from the clock, so a
        // 10:30 start gives 22:30.
        long viewEndTime = TimeUnit.HOURS.toMillis(1) * 12;
        return viewEndTime + getViewStartTime("");
    }

    public void setTime(Long timeInMillis) {
        startTime = timeInMillis;
    }

    /**
     * The logo edge is rowHeight*42/107 using integer division, so a height of 107 gives 42 and a
     * height of 200 gives 78.
     */
    public void setRowHeight(int rowHeight) {
        this.rowHeight = rowHeight;
        iconSize = rowHeight*42/107;
    }
}
