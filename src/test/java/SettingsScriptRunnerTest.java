/*
 * Tests the runner in two ways. The first runs the full script against a temporary app folder and
 * compares the resulting child projects with five expected module directories. The second drives
 * the script class directly against a plain Object target, to check how a failure inside the
 * script surfaces to the caller.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import groovy.lang.MissingMethodException;
import org.gradle.api.initialization.ProjectDescriptor;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.internal.resource.StringTextResource;
import org.gradle.testfixtures.ProjectBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class SettingsScriptRunnerTest {

    @Test
    public void includesEachModuleFromNodeModules(@TempDir Path app) {
        File settingsDir = app.resolve("android").toFile();
        // Collecting the children into a path-keyed map makes the check independent of the order
        // getChildren returns, since Map.equals compares entries only.
        Map<String, File> projects = new TreeMap<>();
        for (ProjectDescriptor project : SettingsScriptRunner.runSettingsScript(settingsDir).getRootProject().getChildren()) {
            projects.put(project.getPath(), project.getProjectDir());
        }
        // The expected directories sit under node_modules/@capacitor next to the android settings
        // folder. For example, :capacitor-app maps to node_modules/@capacitor/app/android, while
        // the core module alone uses android/capacitor instead.
        File capacitor = app.resolve("node_modules/@capacitor").toFile();
        assertEquals(Map.of(
                ":capacitor-android", new File(capacitor, "android/capacitor"),
                ":capacitor-app", new File(capacitor, "app/android"),
                ":capacitor-haptics", new File(capacitor, "haptics/android"),
                ":capacitor-keyboard", new File(capacitor, "keyboard/android"),
                ":capacitor-status-bar", new File(capacitor, "status-bar/android")), projects);
    }

    @Test
    public void failureInTheScriptPassesThroughUnwrapped() {
        // A target without include(): Groovy's own exception must reach Gradle as it is.
        capacitor_settings_1o0h27zy9ho1stg3di21bua9g script = new capacitor_settings_1o0h27zy9ho1stg3di21bua9g();
        script.setScriptSource(new TextResourceScriptSource(new StringTextResource("settings", "")));
        // The fresh ProjectBuilder project supplies the services that init requires. The target,
        // though, is a bare Object rather than settings.
        script.init(new Object(), ((ProjectInternal) ProjectBuilder.builder().build()).getServices());
        assertThrows(MissingMethodException.class, script::run);
    }
}
