/*
 * Stand-in for LaunchWrapper's Launch: builds the LaunchClassLoader over the classpath, runs the
 * tweakers named by --tweakClass (and those they add to "TweakClasses") and starts the launch
 * target inside the loader. Mixin reads its phase from this frame's line number, so the tweaker
 * loop stays near the top of the file.
 */
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Launch {
    public static LaunchClassLoader classLoader;
    public static Map<String, Object> blackboard;
    public static File minecraftHome;
    public static File assetsDir;

    public static void main(String[] args) throws Exception {
        new Launch().launch(args);
    }

    private Launch() throws MalformedURLException {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(new File(entry).toURI().toURL());
        }
        classLoader = new LaunchClassLoader(urls.toArray(new URL[0]));
        blackboard = new HashMap<>();
        Thread.currentThread().setContextClassLoader(classLoader);
    }

    private void launch(String[] args) throws Exception {
        List<String> tweakClassNames = new ArrayList<>();
        List<String> gameArgs = new ArrayList<>();
        minecraftHome = new File(".");
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--tweakClass")) {
                tweakClassNames.add(args[++i]);
            } else {
                if (args[i].equals("--gameDir")) {
                    minecraftHome = new File(args[i + 1]);
                }
                gameArgs.add(args[i]);
            }
        }
        // Always under gameDir; LaunchWrapper reads --assetsDir instead.
        assetsDir = new File(minecraftHome, "assets");
        blackboard.put("TweakClasses", tweakClassNames);
        // Seeded with the command line minus --tweakClass pairs, --gameDir included;
        // LaunchWrapper's list starts empty, and its tweakers get only unparsed arguments.
        blackboard.put("ArgumentList", gameArgs);
        List<ITweaker> tweakers = new ArrayList<>();
        blackboard.put("Tweaks", tweakers);
        Set<String> seen = new HashSet<>();
        ITweaker primary = null;
        do {
            List<ITweaker> round = new ArrayList<>();
            List<String> names = new ArrayList<>(tweakClassNames);
            tweakClassNames.removeAll(names);
            for (String name : names) {
                if (!seen.add(name)) {
                    continue;
                }
                classLoader.addClassLoaderExclusion(name.substring(0, name.lastIndexOf('.')));
                ITweaker tweaker = (ITweaker) Class.forName(name, true, classLoader).getConstructor().newInstance();
                tweakers.add(tweaker);
                round.add(tweaker);
                if (primary == null) {
                    primary = tweaker;
                }
            }
            for (ITweaker tweaker : round) {
                // The profile is fixed; LaunchWrapper passes the --version argument.
                tweaker.acceptOptions(gameArgs, minecraftHome, assetsDir, "clientfixer");
                tweaker.injectIntoClassLoader(classLoader);
            }
            for (ITweaker tweaker : round) {
                // Added round by round; LaunchWrapper adds them only after all rounds.
                gameArgs.addAll(Arrays.asList(tweaker.getLaunchArguments()));
            }
        } while (!tweakClassNames.isEmpty());
        Class.forName(primary.getLaunchTarget(), false, classLoader)
                .getMethod("main", String[].class).invoke(null, (Object) gameArgs.toArray(new String[0]));
    }
}
