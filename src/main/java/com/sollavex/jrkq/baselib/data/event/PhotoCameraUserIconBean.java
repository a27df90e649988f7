package com.sollavex.jrkq.baselib.data.event;

import android.net.Uri;

/**
 * One step of the avatar flow: 1 a picture picked from the album ({@link #uri}, {@link #pathStr}),
 * 2 a picture taken with the camera, 3 the cropped picture is ready.
 */
public class PhotoCameraUserIconBean {
    public final int photo_or_camera;
    public final Uri uri;
    public final String pathStr;

    public PhotoCameraUserIconBean(int photoOrCamera, Uri uri, String pathStr) {
        this.photo_or_camera = photoOrCamera;
        this.uri = uri;
        this.pathStr = pathStr;
    }
}
