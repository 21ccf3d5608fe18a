/*
 * Keeps world-map data for dimensions with ids above dimensionIdThreshold in disposable folders
 * and deletes it when it goes idle or is left behind. Each process makes a random folder under
 * WorldMap.saveFolder/.clientfixer-instanced and holds a file lock inside it. newConnectionFolder
 * hands out a random subfolder path per connection. onMapThreadTick stamps the current instanced
 * dimension each tick; at most every ten seconds it purges idle dimensions and deletes folders of
 * dead processes, earlier connections and instanced DIM folders in the world root. reset clears
 * the per-session state.
 */
package com.prototype.clientfixer.handler.xaero;

import com.prototype.clientfixer.ClientFixer;
import com.prototype.clientfixer.interfaces.IInstancedMapFolderHolder;
import com.prototype.clientfixer.mixin.xaero.worldmap.MapWorldDimensionsAccessor;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import xaero.map.MapProcessor;
import xaero.map.WorldMap;
import xaero.map.file.MapSaveLoad;
import xaero.map.region.LeveledRegion;
import xaero.map.region.MapRegion;
import xaero.map.world.MapDimension;
import xaero.map.world.MapWorld;

public final class InstancedWorldMaps {

    /**
     * enabled and the two values below are public settings read on every call. With enabled off,
     * isInstanced is false for every id, no process folder is created and onMapThreadTick returns
     * at once.
     */
    public static boolean enabled = true;

    public static int dimensionIdThreshold = 100000;

    public static long cacheTtlMillis = 30 * 60 * 1000L;

    private static final long CHECK_INTERVAL_MILLIS = 10000L;
    private static final Pattern DIMENSION_FOLDER = Pattern.compile("^DIM(\\d+)$");
    private static final String TEMPORARY_ROOT = ".clientfixer-instanced";
    private static final String PROCESS_LOCK = ".process.lock";

    private static Path processFolder;
    private static FileChannel processLockChannel;
    private static FileLock processLock;
    private static boolean staleProcessesSwept;

    /**
     * lastActive holds, for each instanced dimension id, the time it was last current or first
     * seen. sweptLegacyWorlds holds world ids whose root has been swept since the last reset.
     */
    private static final Map<Integer, Long> lastActive = new HashMap<>();
    private static final Set<String> sweptLegacyWorlds = new HashSet<>();
    private static long lastCheck;

    private InstancedWorldMaps() {
    }

    public static boolean isInstanced(int dimensionId) {
        // The comparison is strict: with the default threshold, 100000 is not instanced and 100001
        // is.
        return enabled && dimensionId > dimensionIdThreshold;
    }

    public static boolean isInstancedFolderName(String dimensionFolder) {
        if (!enabled || dimensionFolder == null) {
            return false;
        }
        Matcher matcher = DIMENSION_FOLDER.matcher(dimensionFolder);
        if (!matcher.matches()) {
            return false;
        }
        try {
            // Digit strings too long for an int, such as DIM99999999999, throw here and count as
            // not instanced.
            return isInstanced(Integer.parseInt(matcher.group(1)));
        } catch (NumberFormatException tooLargeToBeADimension) {
            return false;
        }
    }

    public static Path newConnectionFolder() {
        Path process = processFolder();
        // Only a path is returned; nothing is created on disk, and each call yields a new random
        // name. The result is null while no process folder can be set up.
        return process == null ? null : process.resolve(UUID.randomUUID().toString());
    }

    private static synchronized Path processFolder() {
        // The folder is created once and then reused. A failed attempt leaves the field null, so
        // the next call tries again with a fresh random folder.
        if (processFolder != null || !enabled || WorldMap.saveFolder == null) {
            return processFolder;
        }

        Path folder = WorldMap.saveFolder.toPath().resolve(TEMPORARY_ROOT).resolve(UUID.randomUUID().toString());
        try {
            Files.createDirectories(folder);
            // The lock is held for the lifetime of the process so other instances can tell this folder is in use
            processLockChannel = FileChannel.open(folder.resolve(PROCESS_LOCK),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE);
            processLock = processLockChannel.tryLock();
            processFolder = folder;
        } catch (IOException e) {
            WorldMap.LOGGER.error("Failed to set up the temporary folder for instanced world maps", e);
        }
        return processFolder;
    }

    public static void onMapThreadTick(MapProcessor mapProcessor) {
        if (!enabled || mapProcessor == null) {
            return;
        }
        MapWorld mapWorld = mapProcessor.getMapWorld();
        if (mapWorld == null) {
            return;
        }

        long now = System.currentTimeMillis();
        Integer currentId = mapWorld.getCurrentDimensionId();
        // Stamped on every tick rather than only on checks, so time spent inside the dimension
        // never counts towards the idle limit.
        if (currentId != null && isInstanced(currentId)) {
            lastActive.put(currentId, now);
        }

        // lastCheck starts at 0, so the first tick after loading or reset runs the checks at once.
        if (now - lastCheck < CHECK_INTERVAL_MILLIS) {
            return;
        }
        lastCheck = now;

        Path connectionFolder = ((IInstancedMapFolderHolder) (Object) mapProcessor.getMapSaveLoad())
                .clientFixer$getInstancedMapFolder();
        expireIdleDimensions(mapProcessor, mapWorld, connectionFolder, now);
        // Idle dimensions are handled first. Any trash folder that their deletion left behind sits
        // in the process folder, where sweepEarlierConnections removes it on this or a later
        // check.
        sweepStaleProcesses();
        sweepEarlierConnections(connectionFolder);
        sweepLegacyFolders(mapProcessor);
    }

    public static void reset() {
        lastActive.clear();
        sweptLegacyWorlds.clear();
        lastCheck = 0L;
    }

    private static void expireIdleDimensions(MapProcessor mapProcessor, MapWorld mapWorld,
                                             Path connectionFolder, long now) {
        // Expired dimensions are collected here and purged in a second loop, so no dimension is
        // removed while getDimensionsList is being walked. A dimension seen for the first time is
        // stamped now, so it expires only a full cacheTtlMillis later.
        List<MapDimension> expired = new ArrayList<>();
        for (MapDimension dimension : mapWorld.getDimensionsList()) {
            int dimensionId = dimension.getDimId();
            if (!isInstanced(dimensionId)) {
                continue;
            }

            Long active = lastActive.get(dimensionId);
            if (active == null) {
                lastActive.put(dimensionId, now);
                continue;
            }

            if (now - active >= cacheTtlMillis) {
                expired.add(dimension);
            }
        }

        for (MapDimension dimension : expired) {
            int dimensionId = dimension.getDimId();
            Path trash;
            // The check is repeated under the processor's lock because the player may have entered
            // the dimension, or be heading into it, since the first loop. Such a dimension is
            // re-stamped and kept.
            synchronized (mapProcessor) {
                Integer currentId = mapWorld.getCurrentDimensionId();
                if ((currentId != null && currentId == dimensionId)
                        || mapWorld.getFutureDimensionId() == dimensionId) {
                    lastActive.put(dimensionId, now);
                    continue;
                }

                purge(mapProcessor, mapWorld, dimension);

                trash = moveAside(connectionFolder, mapWorld.getMainId(), dimensionId);
            }
            // The recursive delete runs after the lock is released, so a slow delete does not hold
            // up the map processor; only the rename happens under the lock.
            lastActive.remove(dimensionId);
            if (trash != null) {
                deleteQuietly(trash);
            }
            if (ClientFixer.logger != null) {
                ClientFixer.logger.info("Dropped world map for instanced dimension {}", dimensionId);
            }
        }
    }

    private static void purge(MapProcessor mapProcessor, MapWorld mapWorld, MapDimension dimension) {
        MapSaveLoad saveLoad = mapProcessor.getMapSaveLoad();
        mapProcessor.pushRenderPause(true, true);
        mapProcessor.pushWriterPause();
        try {
            // Each region is taken out of the processing, cache, load and view-load queues before
            // the dimension is cleared. Rendering and writing stay paused throughout and resume in
            // finally, even if a call throws.
            for (LeveledRegion<?> region : dimension.getLayeredMapRegions().getUnsyncedList()) {
                region.onDimensionClear(mapProcessor);
                mapProcessor.removeToProcess(region);
                saveLoad.removeToCache(region);
                if (region instanceof MapRegion) {
                    saveLoad.removeToLoad((MapRegion) region);
                }
                if (saveLoad.getNextToLoadByViewing() == region) {
                    saveLoad.setNextToLoadByViewing(null);
                }
            }

            saveLoad.getToSave().removeIf(candidate -> candidate.getDim() == dimension);
            dimension.regionsToCache.clear();
            dimension.clear();

            Map<Integer, MapDimension> dimensions = ((MapWorldDimensionsAccessor) mapWorld).getDimensions();
            synchronized (dimensions) {
                dimensions.remove(dimension.getDimId());
            }
        } finally {
            mapProcessor.popWriterPause();
            mapProcessor.popRenderPause(true, true);
        }
    }

    private static Path moveAside(Path connectionFolder, String worldId, int dimensionId) {
        if (connectionFolder == null || worldId == null) {
            return null;
        }
        // Renames connectionFolder/worldId/DIM<id> to expired-<uuid> beside the connection folder,
        // inside the process folder, so a failed delete is retried by sweepEarlierConnections.
        Path folder = connectionFolder.resolve(worldId).resolve("DIM" + dimensionId);
        if (!Files.exists(folder)) {
            return null;
        }
        Path trash = connectionFolder.resolveSibling("expired-" + UUID.randomUUID());
        try {
            Files.move(folder, trash);
            return trash;
        } catch (IOException e) {
            WorldMap.LOGGER.error("Failed to move aside the world map of instanced dimension " + dimensionId, e);
            return null;
        }
    }

    private static void sweepStaleProcesses() {
        Path ownFolder;
        synchronized (InstancedWorldMaps.class) {
            // staleProcessesSwept makes this run once per process. The flag and the folder are
            // read under the same class lock that processFolder() uses.
            if (staleProcessesSwept || processFolder == null) {
                return;
            }
            staleProcessesSwept = true;
            ownFolder = processFolder;
        }

        for (Path other : listChildren(ownFolder.getParent())) {
            if (other.equals(ownFolder) || !Files.isDirectory(other)) {
                continue;
            }
            if (!isHeldByLiveProcess(other)) {
                deleteQuietly(other);
            }
        }
    }

    private static boolean isHeldByLiveProcess(Path processFolder) {
        Path lockFile = processFolder.resolve(PROCESS_LOCK);
        if (!Files.exists(lockFile)) {
            return false;
        }
        try (FileChannel channel = FileChannel.open(lockFile, StandardOpenOption.WRITE)) {
            FileLock lock = channel.tryLock();
            // A null lock means another process holds it. Getting the lock shows that nobody does,
            // so it is released and the folder counts as dead. OverlappingFileLockException means
            // this JVM holds it, and any IOException keeps the folder.
            if (lock == null) {
                return true;
            }
            lock.release();
            return false;
        } catch (OverlappingFileLockException ownedByThisProcess) {
            return true;
        } catch (IOException e) {
            return true;
        }
    }

    private static void sweepEarlierConnections(Path connectionFolder) {
        if (connectionFolder == null) {
            return;
        }
        for (Path child : listChildren(connectionFolder.getParent())) {
            // Deletes earlier connection folders and expired-* trash. The .process.lock file is
            // not a directory, so the process lock survives.
            if (!child.equals(connectionFolder) && Files.isDirectory(child)) {
                deleteQuietly(child);
            }
        }
    }

    private static void sweepLegacyFolders(MapProcessor mapProcessor) {
        String worldId = mapProcessor.getCurrentWorldId();
        // Set.add returns false for a world already swept, so each world root is scanned once
        // until reset.
        if (worldId == null || !sweptLegacyWorlds.add(worldId)) {
            return;
        }
        Path worldRoot = MapSaveLoad.getRootFolder(worldId);
        if (worldRoot == null) {
            return;
        }
        for (Path child : listChildren(worldRoot)) {
            if (Files.isDirectory(child) && isInstancedFolderName(child.getFileName().toString())) {
                deleteQuietly(child);
                if (ClientFixer.logger != null) {
                    ClientFixer.logger.info("Deleted stale world map folder {}", child);
                }
            }
        }
    }

    private static List<Path> listChildren(Path folder) {
        List<Path> children = new ArrayList<>();
        if (folder == null || !Files.isDirectory(folder)) {
            return children;
        }
        try (Stream<Path> stream = Files.list(folder)) {
            stream.forEach(children::add);
        } catch (IOException e) {
            WorldMap.LOGGER.error("Failed to list " + folder, e);
        }
        return children;
    }

    private static void deleteQuietly(Path root) {
        try {
            // Files are deleted as they are visited, and each directory after its contents. A
            // directory whose listing failed rethrows, which ends the walk with a warning, and
            // whatever remains is left for later sweeps.
            Files.walkFileTree(root, new SimpleFileVisitor<Path>() {
                @Override
                public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                    Files.deleteIfExists(file);
                    return FileVisitResult.CONTINUE;
                }

                @Override
                public FileVisitResult postVisitDirectory(Path dir, IOException failure) throws IOException {
                    if (failure != null) {
                        throw failure;
                    }
                    Files.deleteIfExists(dir);
                    return FileVisitResult.CONTINUE;
                }
            });
        } catch (IOException e) {
            WorldMap.LOGGER.warn("Failed to delete " + root + ", will retry", e);
        }
    }
}
