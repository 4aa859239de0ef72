// Stand-in for the GPVersionChecker library (an app-store update check, not served here):
// how often the store is asked.
package com.robohorse.gpversionchecker.domain;

public enum CheckingStrategy {
    ONE_PER_DAY
}
