// Replacement for the EPG grid library (com.sgerges.epgview), which is not served here; written for this
// app from its callers. EPGAdapter: the guide's data, rows of channels (C) each with its programmes (P) in
// time order, and the views for them, which a subclass supplies.
package com.sgerges.epgview.core;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class EPGAdapter<C, P> {

    private final List<C> channels = new ArrayList<>();
    private final List<List<P>> programs = new ArrayList<>();

    protected abstract View getViewForChannel(C channel, View convertView, ViewGroup parent);

    protected abstract View getViewForProgram(P program, View convertView, ViewGroup parent);

    public abstract View getViewForTimeCell(Long time, View convertView, ViewGroup parent);

    protected abstract View getViewForNowLineHead(View convertView, ViewGroup parent);

    public abstract long getStartTimeForProgramAt(int channelIndex, int programIndex);

    public abstract long getEndTimeForProgramAt(int channelIndex, int programIndex);

    /** The guide's first time shown (epoch ms). */
    public abstract long getViewStartTime(String s);

    /** The guide's last time shown (epoch ms). */
    public abstract long getViewEndTime();

    /** Adds the given rows after the present ones (a channel already here gets the new programmes); null clears all. */
    public void updateDataWith(Map<C, List<P>> data) {
        if (data == null) {
            channels.clear();
            programs.clear();
        } else {
            update(data);
        }
    }

    /** Puts each channel's programmes in its row, in place; a channel not yet here gets a new row. */
    public void update(Map<C, List<P>> data) {
        for (Map.Entry<C, List<P>> e : data.entrySet()) {
            int index = channels.indexOf(e.getKey());
            if (index < 0) {
                channels.add(e.getKey());
                programs.add(new ArrayList<>(e.getValue()));
            } else {
                channels.set(index, e.getKey());
                programs.set(index, new ArrayList<>(e.getValue()));
            }
        }
    }

    /** Drops the channel's row. */
    public void removeData(C channel) {
        int index = channels.indexOf(channel);
        if (index >= 0) {
            channels.remove(index);
            programs.remove(index);
        }
    }

    public int getNumberOfChannels() {
        return channels.size();
    }

    public P getProgramAt(int channelIndex, int programIndex) {
        return programs.get(channelIndex).get(programIndex);
    }

    int getNumberOfProgramsAt(int channelIndex) {
        return programs.get(channelIndex).size();
    }

    View channelView(int channelIndex, View convertView, ViewGroup parent) {
        return getViewForChannel(channels.get(channelIndex), convertView, parent);
    }

    View programView(int channelIndex, int programIndex, View convertView, ViewGroup parent) {
        return getViewForProgram(getProgramAt(channelIndex, programIndex), convertView, parent);
    }
}
