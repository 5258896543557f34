// Stand-in for MPAndroidChart com.github.mikephil.charting.components.Legend (its settings; the stand-in charts draw no legend).
package com.github.mikephil.charting.components;

/**
 * Only stores the settings: the enums lack several library constants, and horizontal alignment
 * starts at CENTER where the library starts at LEFT.
 */
public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.CENTER;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private LegendEntry[] customEntries;
    private boolean drawInside;

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setCustom(LegendEntry[] entries) {
        customEntries = entries;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }
}
