#!/usr/bin/env bash
# Builds the app and runs every test: installs Debian's aapt and framework resources when missing
# (build-tools/android-build.sh does it too, as root), then `mvn -B verify`.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null 2>&1 || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || [ "${APT_ALWAYS:-0}" = 1 ]; then
  if [ "$(id -u)" = 0 ]; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res fonts-dejavu-core
  fi
fi
exec mvn -B verify "$@"
