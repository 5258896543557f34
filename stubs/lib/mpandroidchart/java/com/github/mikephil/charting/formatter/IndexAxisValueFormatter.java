// Stand-in for MPAndroidChart com.github.mikephil.charting.formatter.IndexAxisValueFormatter (built without labels: every index reads "").
package com.github.mikephil.charting.formatter;

public class IndexAxisValueFormatter extends ValueFormatter {

    public IndexAxisValueFormatter() {
    }

    @Override
    public String getFormattedValue(float value) {
        return "";
    }
}
