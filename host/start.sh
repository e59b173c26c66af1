#!/usr/bin/env bash
# The start command: builds, then runs the app from its manifest's launcher under Robolectric with
# the server stand-in (host/AppHost.kt), taking its steps from the file given or from standard input.
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-}"
if [ -z "$steps" ]; then steps=$(mktemp); cat > "$steps"; fi
steps=$(readlink -f "$steps")
command -v aapt >/dev/null || (apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip >/dev/null)
mvn -B -q -Dstyle.color=never test-compile -Dkotlin.compiler.daemon=false
mvn -B -q -Dstyle.color=never surefire:test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false -Dsteps="$steps" 2>&1 | grep -v '^\[Robolectric\] WARN'
