/*
 * Four sizing modes, each described by its own inline comment.
 */
package unnamed;

public enum Shape {
    /**
     *  固定大小
     */
    FIXED,
    /**
     *  包裹内容
     */
    WRAP_CONTENT,
    /**
     *  匹配约束
     */
    MATCH_CONSTRAINT,
    /**
     *  充满父亲
     */
    MATCH_PARENT
}
