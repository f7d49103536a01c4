package unnamed;

/**
 * Implemented by items shown in an XBanner. The only thing supplied is a title.
 */
public interface BannerItem {
    /**
     * 获得XBanner条目标题
     *
     * @return 字符串
     */
    String getXBannerTitle();
}
