// Part of the in-house sign-in and share SDK (no registry serves it; a plain stand-in, see SsoManager):
// what is shared.
package social.auth.sdk.share;

import android.graphics.Bitmap;

public class ShareContent {
    private String text;
    private String url;
    private String iconUrl;
    private String description;
    private String imagePath;
    private String originalImagePath;
    private Bitmap image;
    private int shareType;

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setOriginalImagePath(String originalImagePath) {
        this.originalImagePath = originalImagePath;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
