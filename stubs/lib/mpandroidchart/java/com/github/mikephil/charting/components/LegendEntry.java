// Stand-in for MPAndroidChart com.github.mikephil.charting.components.LegendEntry.
package com.github.mikephil.charting.components;

public class LegendEntry {
}
