package app.models;

/**
 * One slide of the home carousel: an image file under main_images/ and the link a tap opens.
 */
public final class SlideItem {
    public String image, link;

    public SlideItem(String image, String link) {
        this.image = image;
        this.link = link;
    }
}
