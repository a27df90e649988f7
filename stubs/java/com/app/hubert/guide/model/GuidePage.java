// Stand-in for NewbieGuide: GuidePage (one screen of the guide).
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<RelativeGuide> relativeGuides = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view, RelativeGuide relativeGuide) {
        relativeGuide.highLight = view;
        relativeGuides.add(relativeGuide);
        return this;
    }
}
