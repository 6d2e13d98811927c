package core.android.library.recycleview.base;

/**
 * 加载状态
 * @LOADING:加载中
 * @SHOW:加载成功,显示数据
 * @ERROR：加载失败
 * @NOCONENT：没有更多内容
 *
 */
public enum LoadState {
    /**
     * NOCONENT means there is no more content.
     */
    LOADING, SHOW, ERROR, NOCONENT
}
