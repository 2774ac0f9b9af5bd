// Stand-in for Small Ships: its mod-bus handler, keeping each loaded config's file.
package com.talhanation.smallships.neoforge.common;

import java.nio.file.Path;
import java.util.*;
import net.neoforged.fml.event.config.ModConfigEvent;

public final class CommonModBus {
  public static final List<Path> CONFIG_FILES = new ArrayList<>();
  public static void initRegisterConfigs(ModConfigEvent event) { CONFIG_FILES.add(event.getConfig().getFullPath()); }
}
