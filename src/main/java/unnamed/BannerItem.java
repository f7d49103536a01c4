package unnamed;

/**
 * Implemented by items shown in an XBanner: a title and the image to load.
 */
public interface BannerItem {
    /**
     * 获得XBanner条目标题
     *
     * @return 字符串
     */
    String getXBannerTitle();

    /** The image of the page: a path or URL. */
    Object getXBannerUrl();
}
