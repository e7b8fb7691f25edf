package assessment.vocational.ges.utils.event;

import android.net.Uri;

/**
 * EventBus 事件：type 说明是哪件事，content 或 imagePath 带上它的结果
 */
public class MessageEvent {

    /**
     * Set only by the String constructor, and null otherwise.
     */
    private String content;
    /**
     * Set only by the Uri constructor (the cropped avatar); null otherwise.
     */
    private Uri imagePath;
    /**
     * Subscribers tell events apart by this string, such as "NetSucces" or "ImgCodeSucces". The
     * spelling must match exactly.
     */
    private String type;

    public MessageEvent(String content, String type) {
        this.content = content;
        this.type = type;
    }

    public MessageEvent(Uri imagePath, String type) {
        this.imagePath = imagePath;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public Uri getImagePath() {
        return imagePath;
    }

    public String getType() {
        return type;
    }
}
