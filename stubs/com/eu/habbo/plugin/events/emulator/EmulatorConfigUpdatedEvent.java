// Stand-in for the emulator's own type.
package com.eu.habbo.plugin.events.emulator;

public class EmulatorConfigUpdatedEvent {
}
