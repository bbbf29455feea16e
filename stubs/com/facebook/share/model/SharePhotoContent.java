package com.facebook.share.model;

/**
 * Stand-in for the Facebook SDK's SharePhotoContent (a sign-in service, not available here): the
 * app only asks ShareDialog.canShow about this kind of content.
 */
public final class SharePhotoContent {

    private SharePhotoContent() {
    }
}
