/*
 * Rewrites in place every .class file under each directory named on the command line, so that type
 * names starting with a listed old prefix point to the new name instead. main builds one ASM
 * Remapper over MAP. It then walks each directory and collects the class file paths. Each file is
 * then read, remapped through a ClassRemapper and written back over itself. Files are written one
 * at a time, so an exception partway through leaves the earlier files already rewritten.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Rewrites the old support-library names that a library's classes still use to their AndroidX names,
 * as Gradle's jetifier does for such libraries. Usage: java -cp asm:asm-commons Jetify.java DIR...
 */
public class Jetify {
    /**
     * Entries are matched with startsWith in array order, and the first match wins, so
     * single-class entries must come before the broad package entry they fall under. For example,
     * "android/support/v4/app/NotificationCompat$Builder" hits its own entry and becomes
     * "androidx/core/app/NotificationCompat$Builder". "android/support/v4/app/Fragment" falls
     * through to the package entry and becomes "androidx/fragment/app/Fragment". A class entry
     * also catches any name that merely begins with it, such as "...ViewPagerFoo".
     */
    private static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/AppOpsManagerCompat", "androidx/core/app/AppOpsManagerCompat"},
        {"android/support/v4/app/BundleCompat", "androidx/core/app/BundleCompat"},
        {"android/support/v4/app/JobIntentService", "androidx/core/app/JobIntentService"},
        {"android/support/v4/app/NavUtils", "androidx/core/app/NavUtils"},
        {"android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat"},
        {"android/support/v4/app/NotificationManagerCompat", "androidx/core/app/NotificationManagerCompat"},
        {"android/support/v4/app/RemoteInput", "androidx/core/app/RemoteInput"},
        {"android/support/v4/app/ServiceCompat", "androidx/core/app/ServiceCompat"},
        {"android/support/v4/app/ShareCompat", "androidx/core/app/ShareCompat"},
        {"android/support/v4/app/SharedElementCallback", "androidx/core/app/SharedElementCallback"},
        {"android/support/v4/app/TaskStackBuilder", "androidx/core/app/TaskStackBuilder"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        // ClassRemapper passes internal names with '/' separators, which is why the prefixes use
        // '/'. A name that matches no prefix is returned unchanged.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                return name;
            }
        };
        for (String dir : args) {
            List<Path> classes;
            // The paths are collected into a list inside try-with-resources, so the directory
            // stream is closed before any file is overwritten.
            try (Stream<Path> s = Files.walk(Paths.get(dir))) {
                classes = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path p : classes) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                // With flags 0 the writer recomputes neither max stack nor frames and writes what
                // it is given; renaming types leaves both valid.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
