#!/usr/bin/env bash
# Called by Maven in generate-sources. Unpacks the AARs that target/aars holds, puts their classes
# into target/classes, compiles their resources and the app's with Debian's aapt2, links them
# against framework-res.apk into target/resources.ap_ and writes the libraries' R classes. The
# app's and cardview's R classes are the committed ones: their ids are pinned here.
set -euo pipefail
T=target
rm -rf $T/aar $T/res-flat $T/generated-sources/r
mkdir -p $T/aar $T/res-flat $T/classes $T/generated-sources/r
libs=() packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $T/classes -x 'META-INF/*'; fi
  done
  if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$dir/res" -o $T/res-flat/$name.zip
    libs+=(-R $T/res-flat/$name.zip)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
# One line per constant of the committed R classes, e.g. "PKG:color/black = 0x7f050021"; styles take dots.
awk '/static final class/ {type = $5}
     /int [A-Za-z0-9_]+ = 0x7f/ {name = $5; if (type == "style") gsub("_", ".", name);
       print "com.lansadex.durgasaptashati:" type "/" name " = " substr($7, 1, 10)}' \
  src/main/java/com/lansadex/durgasaptashati/R.java src/main/java/androidx/cardview/R.java > $T/stable-ids.txt
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -A src/main/assets -o $T/resources.ap_ --java $T/generated-sources/r --auto-add-overlay \
  --no-version-vectors --stable-ids $T/stable-ids.txt --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  "${libs[@]}" -R $T/res-flat/app.zip
rm $T/generated-sources/r/com/lansadex/durgasaptashati/R.java $T/generated-sources/r/androidx/cardview/R.java
