// Stand-in for MPAndroidChart com.github.mikephil.charting.components.YAxis.
package com.github.mikephil.charting.components;

/**
 * Holds only the side, fixed when built; the library also offers a no-argument constructor.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }
}
