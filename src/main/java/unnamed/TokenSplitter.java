package unnamed;

import java.util.Iterator;

/**
 * 按规则拆分文本的接口
 */
public interface TokenSplitter {
    /**
     * 拆分文本，返回拆分结果的迭代器
     */
    Iterator process(ExtractorOutput2 splitter, CharSequence original);
}
