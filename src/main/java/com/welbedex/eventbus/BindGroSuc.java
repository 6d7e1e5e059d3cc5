package com.welbedex.eventbus;

/**
 * EventBus: a portable power station was bound to a plant, so plant screens reload.
 */
public class BindGroSuc {
}
