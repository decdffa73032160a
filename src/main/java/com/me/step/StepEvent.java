package com.me.step;

/**
 * Several step events can occur.
 * 
 *
 */
public enum StepEvent {
	
	/**
	 * The method is called, when the GUI of the step and its controller is loaded.
	 * Note, that this can happen multiple times, whenever the user chooses an
	 * other example. If you change customElements on the step, these can be added,
	 * when this event occurs.
	 */
	GUI_LOADED;

}
