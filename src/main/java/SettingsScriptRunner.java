/*
 * Builds a real Gradle Settings object through Gradle's internal SettingsFactory, runs the
 * generated script class against it, and returns the settings. runSettingsScript borrows a
 * throwaway ProjectBuilder project's Gradle instance for its services and creates settings rooted
 * at the given folder. It must call setScriptSource and init on the script before run. main takes
 * an optional folder from the command line and prints the path and directory of each child project
 * of the root.
 */
import java.io.File;
import java.io.IOException;

import org.gradle.api.initialization.ProjectDescriptor;
import org.gradle.api.internal.GradleInternal;
import org.gradle.api.internal.SettingsInternal;
import org.gradle.api.internal.initialization.ScriptHandlerFactory;
import org.gradle.api.internal.project.ProjectInternal;
import org.gradle.api.internal.properties.GradleProperties;
import org.gradle.groovy.scripts.ScriptSource;
import org.gradle.groovy.scripts.TextResourceScriptSource;
import org.gradle.initialization.SettingsFactory;
import org.gradle.internal.reflect.Instantiator;
import org.gradle.internal.resource.StringTextResource;
import org.gradle.internal.service.ServiceRegistry;
import org.gradle.testfixtures.ProjectBuilder;

// Does Gradle's part, the host's: builds a real Settings with Gradle's own classes and runs the
// compiled settings script against it, as Gradle does with a settings.gradle it has compiled.
public class SettingsScriptRunner {

    public static SettingsInternal runSettingsScript(File settingsDir) {
        // ProjectBuilder gives a real build's services, in its own temporary folder.
        GradleInternal gradle = ((ProjectInternal) ProjectBuilder.builder().build()).getGradle();
        ServiceRegistry services = gradle.getServices();
        ScriptSource source = new TextResourceScriptSource(new StringTextResource("settings", ""));
        // The instantiator, the script handler factory and the Gradle properties all come from one
        // registry, so the settings share the throwaway build's services, start parameter and
        // class loader scope.
        SettingsInternal settings = new SettingsFactory(services.get(Instantiator.class), services, services.get(ScriptHandlerFactory.class))
                .createSettings(gradle, settingsDir, source, services.get(GradleProperties.class), gradle.getStartParameter(), gradle.getClassLoaderScope())
                .getSettings();
        capacitor_settings_1o0h27zy9ho1stg3di21bua9g script = new capacitor_settings_1o0h27zy9ho1stg3di21bua9g();
        script.setScriptSource(source);
        // init must come before run, because it binds the script to these settings as its target
        // along with their services; run then executes the script body against them.
        script.init(settings, settings.getServices());
        script.run();
        return settings;
    }

    public static void main(String[] args) throws IOException {
        // With no argument the current folder is used, and getCanonicalFile resolves relative
        // parts such as "..". Its IOException is why main declares that exception.
        File settingsDir = new File(args.length > 0 ? args[0] : ".").getCanonicalFile();
        for (ProjectDescriptor project : runSettingsScript(settingsDir).getRootProject().getChildren()) {
            System.out.println(project.getPath() + " " + project.getProjectDir());
        }
    }
}
