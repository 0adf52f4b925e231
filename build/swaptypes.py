#!/usr/bin/env python3
"""Swaps two resource type ids in an aapt v1 resource apk, in its resources.arsc and its compiled XML files.

aapt v1 insists that attr is the package's first type (0x7f01), while the committed R.java, made by aapt2, gives
0x7f01 to anim. The build links the anims as type A (0x7f04 in public.xml), then this swaps A with 1 throughout:
the type chunks' ids, the type-name pool, and every reference, attribute and style key that points at either type.
Usage: swaptypes.py APK A
"""
import struct, sys, zipfile

REFS = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def swap_id(v, a):
    t = (v >> 16) & 0xff
    if v >> 24 == 0x7f and t in (1, a):
        return (v & 0xff00ffff) | ((a if t == 1 else 1) << 16)
    return v


def patch_u32(buf, off, a):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0], a))


def patch_value(buf, off, a):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REFS:
        patch_u32(buf, off + 4, a)


def patch_arsc(buf, a):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0200:
            patch_package(buf, pos, hsize, size, a)
        pos += size


def patch_package(buf, start, hsize, size, a):
    type_strings = struct.unpack_from('<I', buf, start + 268)[0]
    pool = start + type_strings
    offsets = pool + struct.unpack_from('<H', buf, pool + 2)[0]
    first, other = struct.unpack_from('<I', buf, offsets)[0], struct.unpack_from('<I', buf, offsets + 4 * (a - 1))[0]
    struct.pack_into('<I', buf, offsets, other)
    struct.pack_into('<I', buf, offsets + 4 * (a - 1), first)
    pos = start + hsize
    while pos < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, pos)
        if ctype in (0x0201, 0x0202):
            tid = buf[pos + 8]
            buf[pos + 8] = a if tid == 1 else 1 if tid == a else tid
        if ctype == 0x0201:
            count, entries = struct.unpack_from('<II', buf, pos + 12)
            for i in range(count):
                off = struct.unpack_from('<I', buf, pos + chsize + 4 * i)[0]
                if off == 0xffffffff:
                    continue
                e = pos + entries + off
                esize, flags = struct.unpack_from('<HH', buf, e)
                if flags & 0x0001:
                    patch_u32(buf, e + 8, a)
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    for m in range(e + esize, e + esize + 12 * n, 12):
                        patch_u32(buf, m, a)
                        patch_value(buf, m + 4, a)
                else:
                    patch_value(buf, e + esize, a)
        pos += csize


def patch_xml(buf, a):
    pos = struct.unpack_from('<H', buf, 2)[0]
    while pos < len(buf):
        ctype, hsize, size = struct.unpack_from('<HHI', buf, pos)
        if ctype == 0x0180:
            for off in range(pos + hsize, pos + size, 4):
                patch_u32(buf, off, a)
        elif ctype == 0x0102:
            ext = pos + hsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                patch_value(buf, ext + astart + i * asize + 12, a)
        pos += size


def main(apk, a):
    with zipfile.ZipFile(apk) as z:
        items = [(info, bytearray(z.read(info))) for info in z.infolist()]
    for info, buf in items:
        if info.filename == 'resources.arsc':
            patch_arsc(buf, a)
        elif info.filename.endswith('.xml') and buf[:4] == b'\x03\x00\x08\x00':
            patch_xml(buf, a)
    with zipfile.ZipFile(apk, 'w') as z:
        for info, buf in items:
            z.writestr(info, bytes(buf))


if __name__ == '__main__':
    main(sys.argv[1], int(sys.argv[2]))
