/*
 * Drives App on the JavaFX thread as a user would. The platform is started once, each test builds
 * a fresh stage through App.start, and every scene read or change goes through onFx, which queues
 * the work and blocks for its result. The Step 4 tests select tabs so the selection handler fires
 * GUI_LOADED, then inspect the browser box or load pages from a local HTTP server.
 */
package com.me;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.me.step.Step;
import com.me.step.StepEvent;
import com.me.stepControllers.Step4Controller;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.web.WebView;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the program's jobs through App, as a user would, on the JavaFX thread.
 *
 */
class AppTest {

	private TabPane tabPane;

	@BeforeAll
	static void startPlatform() {
		// Platform.startup may run only once per JVM, so it sits in a static BeforeAll rather than
		// per test.
		Platform.startup(() -> {
		});
	}

	@BeforeEach
	void startApp() throws Exception {
		tabPane = onFx(() -> {
			Stage stage = new Stage();
			new App().start(stage);
			return (TabPane) stage.getScene().getRoot();
		});
	}

	private static <T> T onFx(Callable<T> task) throws Exception {
		FutureTask<T> future = new FutureTask<>(task);
		Platform.runLater(future);
		// Exceptions thrown by the task come back wrapped in ExecutionException, and a stuck FX
		// thread fails the test with TimeoutException after ten seconds.
		return future.get(10, TimeUnit.SECONDS);
	}

	private List<Node> showStep(int index) throws Exception {
		return onFx(() -> {
			tabPane.getSelectionModel().select(index);
			// Always reads tab 3's box whatever index is selected, and copies the children so a
			// later call can be compared against this snapshot.
			return List.copyOf(((HBox) tabPane.getTabs().get(3).getContent().lookup("#browserBox")).getChildren());
		});
	}

	@Test
	void showsTheFourStepsInOrder() throws Exception {
		assertEquals(List.of("Step 1", "Step 2", "Step 3", "Step 4"), onFx(() -> tabPane.getTabs().stream().map(Tab::getText).toList()));
	}

	@Test
	void showingStep4AgainKeepsOneBrowser() throws Exception {
		List<Node> browsers = showStep(3);
		assertEquals(1, browsers.size());
		WebView webView = assertInstanceOf(WebView.class, browsers.get(0));
		assertEquals("https://en.wikipedia.org/wiki/Main_Page", onFx(() -> webView.getEngine().getLocation()));
		showStep(0);
		// Equal lists mean the same WebView instance is still the only child after reselecting.
		assertEquals(browsers, showStep(3));
		// a view without #browserBox is logged, not thrown
		onFx(() -> {
			new Step("/step1.fxml", new Step4Controller()).fireEvent(StepEvent.GUI_LOADED);
			return null;
		});
	}

	@Test
	void goLoadsTheTypedAddress() throws Exception {
		// Port 0 lets the system pick a free port, read back below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The title echoes the request path, so go can tell which page loaded.
			byte[] page = ("<title>" + exchange.getRequestURI().getPath() + "</title>").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		try {
			String host = "127.0.0.1:" + server.getAddress().getPort();
			WebView webView = (WebView) showStep(3).get(0);
			assertEquals("/typed", go(webView, host + "/typed"));
			assertEquals("/withScheme", go(webView, "http://" + host + "/withScheme"));
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Types the address, clicks Go and waits for the loaded page's title.
	 */
	private String go(WebView webView, String address) throws Exception {
		String path = address.substring(address.lastIndexOf('/'));
		onFx(() -> {
			Node step4 = tabPane.getTabs().get(3).getContent();
			((TextField) step4.lookup("#urlField")).setText(address);
			((Button) step4.lookup(".button")).fire();
			return null;
		});
		String title = null;
		// Polls up to 100 times at 100 ms, and returns the last title even without a match so the
		// assertion shows it.
		for (int i = 0; i < 100 && !path.equals(title); i++) {
			Thread.sleep(100);
			title = onFx(() -> webView.getEngine().getTitle());
		}
		return title;
	}

}
