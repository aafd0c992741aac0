// Build step: rewrites the old support-library class names (android.support.*) in the given jars to
// their androidx names with Google's jetifier, as an Android build does for libraries published
// before androidx. Jars that already use androidx are copied unchanged.
// Usage: java -cp <jetifier jars> Jetify.java in.jar out.jar [in.jar out.jar ...]
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The pairs are read from the arguments and handed to one jetifier processor in a single transform
 * call.
 */
public class Jetify {
    public static void main(String[] args) {
        // A LinkedHashSet hands the mappings to the processor in the order the arguments gave
        // them.
        Set<FileMapping> jars = new LinkedHashSet<>();
        // Arguments are taken as input and output pairs; with an odd count the last input has no
        // output and is skipped, so five arguments give two pairs.
        for (int i = 0; i + 1 < args.length; i += 2) {
            jars.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // The processor is built from jetifier's bundled default mapping configuration.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform2(jars, true, true);
    }
}
