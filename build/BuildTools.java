import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step, run by the pom's antrun execution: BuildTools IN_DIR AAR_OUT_DIR KAE_JAR.
 * Every library in IN_DIR built on android.support is jetified into AAR_OUT_DIR (from there
 * build/aar.sh unpacks it like any other AAR); the kotlin-android-extensions compiler plugin, built
 * for the shaded compiler, has org.jetbrains.kotlin.com.intellij relocated back to com.intellij,
 * so that kotlin-maven-plugin's compiler takes it.
 */
public class BuildTools {
  private static final String SHADED = "org/jetbrains/kotlin/com/intellij/";

  public static void main(String[] args) throws Exception {
    File in = new File(args[0]), out = new File(args[1]), kae = new File(args[2]);
    out.mkdirs();
    Set<FileMapping> mappings = new HashSet<>();
    for (File lib : in.listFiles()) {
      if (lib.getName().startsWith("kotlin-android-extensions")) {
        relocate(lib, kae);
      } else {
        mappings.add(new FileMapping(lib, new File(out, lib.getName())));
      }
    }
    Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
    processor.transform2(mappings, true, false);
  }

  private static void relocate(File from, File to) throws Exception {
    Remapper remapper = new Remapper() {
      @Override public String map(String name) {
        return name.startsWith(SHADED) ? "com/intellij/" + name.substring(SHADED.length()) : name;
      }
    };
    try (ZipFile zip = new ZipFile(from); ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(to))) {
      for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
        byte[] bytes;
        try (InputStream stream = zip.getInputStream(entry)) {
          bytes = stream.readAllBytes();
        }
        if (entry.getName().endsWith(".class")) {
          ClassWriter writer = new ClassWriter(0);
          new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
          bytes = writer.toByteArray();
        }
        zos.putNextEntry(new ZipEntry(entry.getName()));
        zos.write(bytes);
        zos.closeEntry();
      }
    }
  }
}
