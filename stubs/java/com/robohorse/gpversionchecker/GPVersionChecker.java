// Stand-in for the GPVersionChecker library (an app-store update check, not served here): plain,
// no store can be asked from this machine, so every check answers that no newer version exists
// and nothing is shown.
package com.robohorse.gpversionchecker;

import android.app.Activity;

import com.robohorse.gpversionchecker.domain.CheckingStrategy;

public final class GPVersionChecker {

    private GPVersionChecker() {
    }

    public static class Builder {
        private final Activity activity;
        private CheckingStrategy strategy = CheckingStrategy.ONE_PER_DAY;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCheckingStrategy(CheckingStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        /** Runs the check: the store answers that the installed version is the newest one. */
        public Builder create() {
            return this;
        }
    }
}
