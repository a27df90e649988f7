// Stand-in for DKPlayer: IControlComponent (a view of a controller that follows the play state).
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    void attach(BaseVideoController controller);

    View getView();

    void onPlayStateChanged(int playState);
}
