/* Stand-in for the rampo update checker's store choice (see UpdateChecker). */
package com.rampo.updatechecker.store;

public enum Store {
    GOOGLE_PLAY
}
