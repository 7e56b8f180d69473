#!/usr/bin/env python3
"""ARouter 1.5.2 and SmartRefreshLayout 2.0.5 name the support library's classes; an AndroidX build
runs them through Gradle's jetifier. This does the same rewrite of class-file names:
  jetify.py <classes dir>   the ARouter and SmartRefresh classes that build/aapt.sh unpacked there
  jetify.py --compiler <local maven repo>   arouter-compiler as version 1.5.2-androidx
(the processor then takes AndroidX fragments as Fragment routes and fills their @Autowired fields)."""
import io, os, struct, sys, zipfile

MAP = [(b'android/support/v4/app/ActivityOptionsCompat', b'androidx/core/app/ActivityOptionsCompat'),
       (b'android/support/v4/app/ActivityCompat', b'androidx/core/app/ActivityCompat'),
       (b'android.support.v4.app.Fragment', b'androidx.fragment.app.Fragment'),
       (b'android/support/annotation/', b'androidx/annotation/'),
       (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
       (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
       (b'android/support/v4/app/', b'androidx/fragment/app/'),
       (b'android/support/v4/content/ContextCompat', b'androidx/core/content/ContextCompat'),
       (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
       (b'android/support/v4/view/', b'androidx/core/view/'),
       (b'android/support/v4/widget/NestedScrollView', b'androidx/core/widget/NestedScrollView'),
       (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView')]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, i, n = bytearray(data[:10]), 10, 1
    while n < count:
        tag = data[i]
        if tag == 1:
            ln = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + ln]
            for a, b in MAP:
                s = s.replace(a, b)
            out += b'\x01' + struct.pack('>H', len(s)) + s
            i += 3 + ln
        else:
            out += data[i:i + 1 + SIZES[tag]]
            i += 1 + SIZES[tag]
        n += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


if sys.argv[1] == '--compiler':
    base = os.path.join(sys.argv[2], 'com/alibaba/arouter-compiler')
    dst = os.path.join(base, '1.5.2-androidx')
    jar = os.path.join(dst, 'arouter-compiler-1.5.2-androidx.jar')
    if not os.path.exists(jar):
        os.makedirs(dst, exist_ok=True)
        buf = io.BytesIO()
        with zipfile.ZipFile(os.path.join(base, '1.5.2/arouter-compiler-1.5.2.jar')) as zin, \
                zipfile.ZipFile(buf, 'w', zipfile.ZIP_DEFLATED) as zout:
            for item in zin.infolist():
                data = zin.read(item.filename)
                zout.writestr(item, rewrite(data) if item.filename.endswith('.class') else data)
        pom = open(os.path.join(base, '1.5.2/arouter-compiler-1.5.2.pom')).read()
        open(os.path.join(dst, 'arouter-compiler-1.5.2-androidx.pom'), 'w').write(
            pom.replace('<version>1.5.2</version>', '<version>1.5.2-androidx</version>', 1))
        open(jar, 'wb').write(buf.getvalue())
else:
    for package in ('com/alibaba/android/arouter', 'com/scwang/smart'):
        for root, _, files in os.walk(os.path.join(sys.argv[1], package)):
            for f in files:
                if f.endswith('.class'):
                    p = os.path.join(root, f)
                    data = open(p, 'rb').read()
                    new = rewrite(data)
                    if new != data:
                        open(p, 'wb').write(new)
