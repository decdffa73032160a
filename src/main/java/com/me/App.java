package com.me;

import com.me.step.Step;
import com.me.step.StepEvent;
import com.me.stepControllers.Step1Controller;
import com.me.stepControllers.Step2Controller;
import com.me.stepControllers.Step3Controller;
import com.me.stepControllers.Step4Controller;
import com.me.stepControllers.StepController;

import java.io.IOException;

import javafx.application.Application;
import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Stage;

/**
 * Starts the program: one window with a tab for each of the four steps.
 *
 */
public class App extends Application {

	@Override
	public void start(Stage stage) throws IOException {
		TabPane tabPane = new TabPane();
		tabPane.setTabClosingPolicy(TabPane.TabClosingPolicy.UNAVAILABLE);
		StepController[] controllers = { new Step1Controller(), new Step2Controller(), new Step3Controller(), new Step4Controller() };
		for (int i = 0; i < controllers.length; i++) {
			Step step = new Step("/step" + (i + 1) + ".fxml", controllers[i]);
			Tab tab = new Tab("Step " + (i + 1), step.getNode());
			// the first tab is selected when it is added, any other one when the user chooses it
			tab.setOnSelectionChanged(e -> {
				if (tab.isSelected()) {
					step.fireEvent(StepEvent.GUI_LOADED);
				}
			});
			tabPane.getTabs().add(tab);
		}
		stage.setScene(new Scene(tabPane, 1024, 768));
		stage.setTitle("Steps");
		stage.show();
	}

	public static void main(String[] args) {
		launch(args);
	}

}
