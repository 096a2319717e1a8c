// Stand-in for MPAndroidChart's Legend: keeps a custom entry list (this stand-in draws no legend).
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend {
    private List<LegendEntry> custom;

    public void setCustom(List<LegendEntry> entries) {
        custom = entries;
    }
}
