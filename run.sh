#!/usr/bin/env bash
# Starts the player in MicroEmulator's window:  ./run.sh [MOVIE] [SETTINGS.jad]
# MOVIE (e.g. file:///c/swf/intro.swf) is handed on as -DswfFile=; a .jad file gives the JAD
# properties (SWF-Name, SWF-Dir, SWF-Suspend). BUILD_DIR (default target) is Maven's build folder.
set -e
jvm=() jad=()
for arg in "$@"; do
    case "$arg" in
        *.jad) jad=(--propertiesjad "$(realpath "$arg")") ;;
        *) jvm=("-DswfFile=$arg") ;;
    esac
done
cd "$(dirname "$0")"
build=${BUILD_DIR:-target}
mvn -q -B compile dependency:build-classpath -DbuildDir="$build" -Dmdep.includeScope=runtime \
    -Dmdep.outputFile="$build/classpath.txt"
exec java "${jvm[@]}" -cp "$build/classes:$(cat "$build/classpath.txt")" org.microemu.app.Main \
    --appclassloader system --impl org.microemu.cldc.file.FileSystem --quit \
    com.quadarix.hosts.cldc.SwfMidlet "${jad[@]}"
