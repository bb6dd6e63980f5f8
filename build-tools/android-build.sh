#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; called by exec-maven-plugin (pom.xml).
#
#   android-build.sh unpack-aars
#       AAR_FILES/{main,test}/**/*.aar  (copied there by maven-dependency-plugin)
#       -> AAR_DIR/{main,test}/<group path>/<artifact>/<version>/   (AAR contents)
#       -> CLASSES_DIR and TEST_CLASSES_DIR emptied, then classes.jar + libs/*.jar of main
#          AARs unzipped into CLASSES_DIR, of test-only AARs into TEST_CLASSES_DIR (so they
#          are on every class path: kapt, kotlinc, javac, surefire).
#       -> DB_DEPS (optional): the data-binding/ files of the main AARs (setter stores and BR
#          ids of databinding-adapters etc.), read by the data binding annotation processor
#          (android.databinding.dependencyArtifactsDir).
#
#   android-build.sh aapt
#       Merges the library manifests into the app manifest (ManifestMerger.java) -> MERGED_MANIFEST,
#       then compiles the app's res/ together with every main AAR's res/ with Debian's aapt (v1)
#       against framework-res.apk (API 29):
#       -> APK_OUT: resources.arsc + compiled XML + binary manifest (what Robolectric loads)
#       -> R_OUT: R.java for the app package AND every library package (--extra-packages),
#          all with the same ids, so library code (androidx.appcompat.R, material R, ...)
#          resolves to the ids that really are in APK_OUT.

set -euo pipefail

unzip_to() { # archive dest
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1")
  fi
}

unpack_aars() {
  : "${AAR_FILES:?}" "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
  local kind aar rel dest target n=0
  # Start from empty class dirs on every build: kapt has target/classes on its class path
  # (that is how it sees the AAR classes), and compiled app classes left there from the last
  # build (Dagger factories, Hilt's processed-root sentinel, ...) would stop Hilt/Dagger from
  # generating them again. kotlinc and javac recompile everything anyway.
  rm -rf "$CLASSES_DIR" "$TEST_CLASSES_DIR" "$AAR_DIR"
  [ -n "${DB_DEPS:-}" ] && { rm -rf "$DB_DEPS"; mkdir -p "$DB_DEPS"; }
  for kind in main test; do
    [ -d "$AAR_FILES/$kind" ] || continue
    target=$CLASSES_DIR; [ "$kind" = test ] && target=$TEST_CLASSES_DIR
    mkdir -p "$target"
    while IFS= read -r -d '' aar; do
      rel=${aar#"$AAR_FILES/$kind/"}
      dest="$AAR_DIR/$kind/$(dirname "$rel")"
      unzip_to "$aar" "$dest"
      [ -f "$dest/classes.jar" ] && unzip_to "$dest/classes.jar" "$target"
      if [ "$kind" = main ] && [ -n "${DB_DEPS:-}" ] && [ -d "$dest/data-binding" ]; then
        cp "$dest"/data-binding/* "$DB_DEPS"/
      fi
      if [ -d "$dest/libs" ]; then
        for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$target"; done
      fi
      n=$((n+1))
    done < <(find "$AAR_FILES/$kind" -name '*.aar' -print0 | LC_ALL=C sort -z)
    rm -f "$target/META-INF/MANIFEST.MF"
  done
  echo "[android-build] unpacked $n AARs" >&2
}

ensure_aapt() {
  if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
    if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
      echo "[android-build] installing aapt + android-framework-res with apt-get" >&2
      export DEBIAN_FRONTEND=noninteractive
      apt-get update -qq >&2
      apt-get install -y -qq aapt android-framework-res >&2
    else
      echo "[android-build] aapt or $FRAMEWORK_RES missing: apt-get install aapt android-framework-res" >&2
      exit 1
    fi
  fi
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# AARs are built with aapt2, whose values syntax is looser than aapt v1's. Rewrite (in the
# unpacked copy only, idempotently) what aapt v1 rejects:
#  - <id name="x"/>                         -> <item type="id" name="x"/>
#  - <attr format="..." name="android:x"/>  -> <attr name="android:x"/>  (a styleable may not
#    redefine the format of a framework attribute in aapt v1)
#  - "@id/x" in layouts etc. -> "@+id/x"   (aapt v1 rejects a reference that comes before
#    the view that declares the id with @+id)
#  - values-v31/ and color-v31/ dropped (material 1.6.0: @android:color/system_*, API 31)
#  - <dimen name="x">30%</dimen> -> <item type="fraction" name="x">30%</item>, and every
#    @dimen/x -> @fraction/x (aapt v1 has no percent dimens; material 1.6.0)
fix_library_values() { # res dir
  local f
  # API-31 resources (material 1.6.0: values-v31/, color-v31/ with @android:color/system_*)
  # cannot link against framework-res of API 29: drop them (the v31 qualifier never applies
  # under aapt v1 anyway)
  find "$1" -maxdepth 1 -type d \( -name 'values-v31' -o -name 'color-v31' \) -exec rm -rf {} +
  # a percentage is a fraction, not a dimen, for aapt v1 (material 1.6.0 m3_fab_corner_size)
  local pct name
  pct=$(grep -rhoE '<dimen name="[^"]+">[0-9.]+%</dimen>' "$1" --include='*.xml' 2>/dev/null \
        | sed -E 's#<dimen name="([^"]+)">.*#\1#' | sort -u || true)
  for name in $pct; do
    grep -rlZ -e "name=\"$name\"" -e "@dimen/$name" "$1" --include='*.xml' | xargs -0 -r sed -i -E \
      -e "s#<dimen name=\"$name\">([0-9.]+%)</dimen>#<item type=\"fraction\" name=\"$name\">\\1</item>#g" \
      -e "s#@dimen/$name([\"<])#@fraction/$name\\1#g"
  done
  while IFS= read -r -d '' f; do
    if grep -q '"@id/' "$f"; then sed -i -e 's#"@id/#"@+id/#g' "$f"; fi
  done < <(find "$1" -name '*.xml' -not -path '*/values*' -print0)
  while IFS= read -r -d '' f; do
    if grep -qE '<id name=|<attr format="[^"]*" name="android:|<attr name="android:[^"]*" format=' "$f"; then
      sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        "$f"
    fi
  done < <(find "$1" -path '*/values*' -name '*.xml' -print0)
}

run_aapt() {
  : "${AAPT:=aapt}" "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
  : "${APP_MANIFEST:?}" "${APP_RES:?}" "${AAR_DIR:?}" "${R_OUT:?}" "${APK_OUT:?}" "${MERGED_MANIFEST:?}"
  ensure_aapt
  rm -rf "$R_OUT"; mkdir -p "$R_OUT" "$(dirname "$APK_OUT")"

  local app_pkg m d pkg
  app_pkg=$(manifest_package "$APP_MANIFEST")
  local res_args=() pkgs=() asset_args=()
  [ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")       # first -S wins over the overlays

  # Library order = overlay priority (earlier wins): material first, androidx.core last,
  # everything else sorted (stable).
  local manifests=() ordered=()
  mapfile -t manifests < <(find "$AAR_DIR" -mindepth 2 -name AndroidManifest.xml -not -path '*/res/*' | LC_ALL=C sort)
  for m in "${manifests[@]}"; do case "$m" in */com/google/android/material/*) ordered+=("$m");; esac; done
  for m in "${manifests[@]}"; do case "$m" in */com/google/android/material/*|*/androidx/core/core/*) ;; *) ordered+=("$m");; esac; done
  for m in "${manifests[@]}"; do case "$m" in */androidx/core/core/*) ordered+=("$m");; esac; done

  for m in "${ordered[@]}"; do
    d=$(dirname "$m"); pkg=$(manifest_package "$m")
    local has_res=no
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      fix_library_values "$d/res"
      res_args+=(-S "$d/res"); has_res=yes
    fi
    # a library needs an R class if it has resources or references some (non-empty R.txt)
    if [ "$has_res" = yes ] || [ -s "$d/R.txt" ]; then
      [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
    fi
  done
  local extra
  extra=$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)

  # manifest merge (what AGP's merger would do, simplified): library components, meta-data and
  # permissions go into the app manifest; both aapt and Robolectric get the merged file
  "${JAVA_HOME:+$JAVA_HOME/bin/}java" "$(dirname "$0")/ManifestMerger.java" \
    "$MERGED_MANIFEST" "$APP_MANIFEST" "${ordered[@]}"
  [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")

  echo "[android-build] aapt: $(( ${#res_args[@]} / 2 )) res dirs; R for $app_pkg + ${extra//:/ }" >&2
  "$AAPT" package -f -m --auto-add-overlay --no-crunch \
    -M "$MERGED_MANIFEST" -I "$FRAMEWORK_RES" \
    "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$extra" \
    -J "$R_OUT" -F "$APK_OUT"
  echo "[android-build] wrote $APK_OUT and $(find "$R_OUT" -name R.java | wc -l) R.java files" >&2
}

case "${1:-}" in
  unpack-aars) unpack_aars ;;
  aapt) run_aapt ;;
  *) echo "usage: $0 unpack-aars|aapt" >&2; exit 2 ;;
esac
