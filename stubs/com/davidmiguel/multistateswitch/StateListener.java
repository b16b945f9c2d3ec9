// Stand-in for com.davidmiguel.multistateswitch.StateListener of the MultiStateSwitch library, which no
// registry serves.
package com.davidmiguel.multistateswitch;

/** Told each time a state is selected, by a tap or by MultiStateSwitch.selectState. */
public interface StateListener {

    void onStateSelected(int stateIndex, State state);
}
