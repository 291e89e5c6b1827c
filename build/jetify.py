#!/usr/bin/env python3
"""Jetifies a jar in place, as Gradle's Jetifier does for an AndroidX app: the support library classes
that its class files name become their AndroidX classes. SmartRefresh 2.x (refresh-*.aar) is built
against the support library, which the app (AndroidX) does not have; so is the JieCao player
(jiecaovideoplayer-*.aar). Only the names in the constant
pool change (class names, descriptors, signatures, reflected names); the rest of each class file stays.
Usage: jetify.py <jar>"""
import struct, sys, zipfile

CLASSES = {
    "android/support/annotation/": "androidx/annotation/",
    "android/support/design/widget/AppBarLayout": "com/google/android/material/appbar/AppBarLayout",
    "android/support/design/widget/CoordinatorLayout": "androidx/coordinatorlayout/widget/CoordinatorLayout",
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",  # also FragmentActivity, FragmentManager
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/v4/view/NestedScrolling": "androidx/core/view/NestedScrolling",  # Child, Parent and helpers
    "android/support/v4/view/ScrollingView": "androidx/core/view/ScrollingView",
    "android/support/v4/view/ViewCompat": "androidx/core/view/ViewCompat",
    "android/support/v4/view/ViewPager": "androidx/viewpager/widget/ViewPager",
    "android/support/v4/widget/NestedScrollView": "androidx/core/widget/NestedScrollView",
    "android/support/v7/widget/RecyclerView": "androidx/recyclerview/widget/RecyclerView",
    "android/support/v7/app/A": "androidx/appcompat/app/A",  # ActionBar, AppCompatActivity
    "android/support/v7/view/ContextThemeWrapper": "androidx/appcompat/view/ContextThemeWrapper",
}
MAPPING = [(old.encode(), new.encode()) for old, new in CLASSES.items()]
MAPPING += [(old.replace(b"/", b"."), new.replace(b"/", b".")) for old, new in MAPPING]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in MAPPING:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


jar = sys.argv[1]
with zipfile.ZipFile(jar) as source:
    entries = [(info, source.read(info)) for info in source.infolist()]
with zipfile.ZipFile(jar, "w", zipfile.ZIP_DEFLATED) as target:
    for info, data in entries:
        target.writestr(info, jetify(data) if info.filename.endswith(".class") else data)
