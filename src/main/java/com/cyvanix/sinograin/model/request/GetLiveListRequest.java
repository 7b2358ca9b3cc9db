/*
 * Paged live-list request filtered by liveType.
 */
package com.cyvanix.sinograin.model.request;

public class GetLiveListRequest extends PagerRequest {
    /**
     * Codes for liveType; LiveViewHolder also switches on them to choose its badge and watch
     * label.
     */
    public static final int TYPE_LIVEING = 1;
    public static final int TYPE_WILL_LIVE = 2;
    public static final int TYPE_PLAYBACK = 3;

    private Integer liveType;

    public GetLiveListRequest(Integer liveType) {
        this.liveType = liveType;
    }
}
