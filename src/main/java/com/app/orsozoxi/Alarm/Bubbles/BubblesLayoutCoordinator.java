package com.app.orsozoxi.Alarm.Bubbles;

import android.view.View;
import android.view.WindowManager;

import com.app.orsozoxi.Alarm.Services.FlyBitch;

/**
 * Joins the dragged bubbles to the trash: the trash shows while a bubble moves, and a bubble let
 * go over its target is removed through the service.
 */
public class BubblesLayoutCoordinator {
    private final FlyBitch service;
    private WindowManager windowManager;
    private BubbleTrashLayout trashView;

    private BubblesLayoutCoordinator(FlyBitch service) {
        this.service = service;
    }

    void notifyBubblePositionChanged(BubbleLayout bubble) {
        if (trashView == null)
            return;
        trashView.setVisibility(View.VISIBLE);
        trashView.setHighlighted(isOverTrash(bubble));
    }

    void notifyBubbleRelease(BubbleLayout bubble) {
        if (trashView == null)
            return;
        boolean remove = isOverTrash(bubble);
        trashView.setHighlighted(false);
        trashView.setVisibility(View.GONE);
        if (remove)
            service.removeBubble(bubble);
    }

    /** The bubble's centre, in window coordinates, lies on the trash target. */
    private boolean isOverTrash(BubbleLayout bubble) {
        WindowManager.LayoutParams params = bubble.getViewParams();
        return trashView.isOverTarget(params.x + bubble.getWidth() / 2, params.y + bubble.getHeight() / 2);
    }

    public static class Builder {
        private final BubblesLayoutCoordinator coordinator;

        public Builder(FlyBitch service) {
            coordinator = new BubblesLayoutCoordinator(service);
        }

        public Builder setWindowManager(WindowManager windowManager) {
            coordinator.windowManager = windowManager;
            return this;
        }

        public Builder setTrashView(BubbleTrashLayout trashView) {
            coordinator.trashView = trashView;
            return this;
        }

        public BubblesLayoutCoordinator build() {
            return coordinator;
        }
    }
}
