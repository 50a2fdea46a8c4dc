// Plain stand-in for Forge's ModConfig, written from this mod's calls.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlFormat;
import net.minecraftforge.common.ForgeConfigSpec;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final ForgeConfigSpec spec;
    private final String modId;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Reads the file once; unlike Forge, nothing watches it afterwards, so edits made while
     * running are not reloaded.
     */
    public void load(Path configDir) {
        Path file = configDir.resolve(fileName).toAbsolutePath();
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot create config directory for " + file, e);
        }
        try (CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance())
                .sync().preserveInsertionOrder().onFileNotFound(FileNotFoundAction.CREATE_EMPTY).build()) {
            data.load();
            if (spec.correct(data) > 0) data.save();
            spec.acceptConfig(CommentedConfig.copy(data));
        }
    }
}
