#!/usr/bin/env bash
# Build and test on a clean Debian 12 machine: Debian's aapt + framework-res.apk, then Maven.
# ./build.sh            -> mvn -B test
# ./build.sh ARGS...    -> mvn -B ARGS...
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=$([ "$(id -u)" = 0 ] || echo sudo)
  $SUDO apt-get update -q
  $SUDO apt-get install -y -q aapt android-framework-res
fi
exec mvn -B "${@:-test}"
