/*
 * Immutable pair of an operation code and a list position, fixed at construction and only read
 * back, so a subscriber knows which row changed and how.
 */
package com.renmetra.cwzx.activity.mine.order;

/** What was done to the order at a list position (MainOrderActivity.OP_*), posted on the EventBus. */
public class OrderEvent {
    private final int operateType;
    private final int position;

    public OrderEvent(int operateType, int position) {
        this.operateType = operateType;
        this.position = position;
    }

    public int getOperateType() {
        return operateType;
    }

    public int getPosition() {
        return position;
    }
}
