#!/usr/bin/env bash
# Starts the stand-in client with the mod the way the game does (LaunchWrapper, Mixin, FML), in
# mod/target/run; builds first if needed. Arguments go to the client, e.g. --ticks 20 --chat /chunkpoolinfo
set -euo pipefail
cd "$(dirname "$0")"
[ -f mod/target/clientfixermixin-1.0.jar ] && [ -f mod/target/classpath.txt ] || mvn -B -q -DskipTests package
cd mod/target/run
exec java --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/java.lang=ALL-UNNAMED \
    -cp "../clientfixermixin-1.0.jar:$(cat ../classpath.txt)" net.minecraft.launchwrapper.Launch \
    --tweakClass org.spongepowered.asm.launch.MixinTweaker \
    --tweakClass net.minecraftforge.fml.common.launcher.FMLTweaker \
    --gameDir . --username Player "$@"
