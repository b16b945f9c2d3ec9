// Stand-in for com.davidmiguel.multistateswitch.State of the MultiStateSwitch library, which no registry
// serves: one segment of the switch.
package com.davidmiguel.multistateswitch;

public class State {

    private final String text;

    public State(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
