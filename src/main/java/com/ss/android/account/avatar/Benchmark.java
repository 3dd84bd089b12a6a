/*
 * Collects labelled timestamps and logs them as a timing table: mark records a point, and dump
 * prints the time between consecutive marks.
 */
package com.ss.android.account.avatar;

import com.bytedance.common.utility.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Benchmark {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat();
    private String name;
    private List<Mark> marks;
    private int maxNameLength;
    private long startTime;

    public Benchmark(String name) {
        this.name = name;
        this.marks = new ArrayList<>();
        this.startTime = System.currentTimeMillis();
    }

    public void dump() {
        StringBuilder builder = new StringBuilder();
        if(this.marks.size() == 0) {
            Logger.d("Benchmark", "no things are collected");
        } else {
            long previous = this.startTime;
            // The total runs from construction to the last mark. For example, a start at 0 and
            // marks at 200 and 1000 ms print 0.2000 seconds 20% and 0.8000 seconds 80%, with a
            // duration of 1.0 seconds.
            long total = this.marks.get(this.marks.size() - 1).timestamp - this.startTime;

            for (Mark mark : this.marks) {
                // Labels are padded on the right to the longest label so the columns line up.
                builder.append("  ").append(String.format("%-" + this.maxNameLength + "s", new Object[]{mark.label})).append(": ");
                long elapsed = mark.timestamp - previous;
                // Percentages use integer division, so they truncate and may not add up to 100. A
                // zero total prints 0% on every line instead of dividing by zero.
                builder.append(String.format("%8.4f", new Object[]{Float.valueOf((float)elapsed / 1000.0F)})).append(" seconds").append(String.format("  %2d%%", new Object[]{Long.valueOf(total == 0L ? 0L : elapsed * 100L / total)})).append("\n");
                previous = mark.timestamp;
            }

            builder.insert(0, String.format("benchmark \'%s\' duration: %f seconds, start at: %s\n", new Object[]{this.name, Float.valueOf((float)total / 1000.0F), dateFormat.format(new Date(this.startTime))}));
            Logger.d("Benchmark", builder.toString());
        }
    }

    public void mark(String label) {
        this.marks.add(new Mark(label));
        // label must be non-null, because its length sets the column width.
        this.maxNameLength = Math.max(this.maxNameLength, label.length());
    }

    private static class Mark {
        public String label;
        public long timestamp;

        Mark(String label) {
            this.label = label;
            this.timestamp = System.currentTimeMillis();
        }
    }
}
