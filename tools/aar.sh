#!/usr/bin/env bash
# Run by Maven in generate-sources, after dependency:build-classpath wrote target/aars.txt.
# Unpacks every AAR, puts its classes into target/classes, compiles app + library res/ with
# aapt v1 into target/app.ap_ (resources, manifest, assets: what Robolectric loads) and writes
# R.java for the app and for every library package.
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f $FW ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
T=target; R=target/generated-sources/r
rm -rf $T/aar $T/assets $T/classes $R    # also drops classes of other versions from earlier builds
mkdir -p $T/aar $T/assets $T/classes $R
res=(-S src/main/res); declare -A rtxt
IFS=: read -r -a aars < $T/aars.txt || true
for aar in "${aars[@]}"; do
  d=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi; done
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." $T/assets/; fi
  pkg=$(sed -n 's/.* package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then rtxt[$pkg]+=" $d/R.txt"; fi
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  # Make the res/ of newer libraries digestible for aapt v1 and the API 29 framework-res:
  # drop variants for API 30+; <id name=x/> -> <item type="id">; no format= on android: attrs
  # inside styleables; a % <dimen> becomes a fraction item; @id/x used before its @+id/x.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v[3-9][0-9]' -exec rm -rf {} +
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#="@id/#="@+id/#g' {} +
  # <macro name="m">v</macro> (material 1.7+): write v wherever @macro/m is used, drop the macro
  { grep -rl '@macro/' "$d/res" || true; } | xargs -r perl -i -pe 'BEGIN { for my $f (glob "'"$d"'/res/values*/*.xml") {
      open my $h, "<", $f; local $/; my $x = <$h>; $m{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)</g } }
    s#\@macro/(\w+)#$m{$1}#g; $_ = "" if /^\s*<macro name=/'
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FW "${res[@]}" \
  -A $T/assets -J $R --output-text-symbols $T -F $T/app.ap_
# An R class for each library package, with the fields its R.txt lists and the IDs aapt chose.
for pkg in "${!rtxt[@]}"; do
  mkdir -p "$R/${pkg//.//}"
  awk -v pkg="$pkg" '
    NR == FNR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    !(($2 " " $3) in id) || seen[$2 " " $3]++ { next }
    { f[$2] = f[$2] "    public static final " $1 " " $3 " = " ($1 == "int[]" ? "new int[] " : "") id[$2 " " $3] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in f) print "  public static final class " t " {\n" f[t] "  }"
          print "}" }' $T/R.txt ${rtxt[$pkg]} > "$R/${pkg//.//}/R.java"
done
