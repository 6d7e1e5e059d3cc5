/**
 * R2 holds only compile-time int constants and no instance state. Every field is static final with
 * a literal initializer, so javac copies the value into each class that reads it. If a value here
 * changes, any class compiled against the old value keeps it until that class is recompiled too.
 */
public final class R2
{
    /**
     * The fields in dimen run from 0x00001687 to 0x000018f4 without a gap: 622 names on 622
     * consecutive values. A new name put between two others would collide with its neighbour
     * unless every later value moves up by one. Since readers hold inlined copies, renumbering
     * like that only stays consistent after a full rebuild.
     */
    public static final class dimen
    {
        /**
         * Values are handed out in plain string order of the names, not numeric order of the
         * suffix. So ya409 comes first and the base is 0x00001687. Any name's offset is its value
         * minus 0x00001687. For example, ya969 is 0x000018f4 - 0x00001687 = 621, the last of the
         * 622 slots.
         */
        public static final int ya409 = 0x00001687;

        /**
         * ya41 directly follows ya409. Compared character by character, "ya409" and "ya41" first
         * differ at the fourth character, where '0' sorts before '1'. The shorter name therefore
         * gets 0x00001688, not a value ahead of ya409.
         */
        public static final int ya41 = 0x00001688;

        public static final int ya410 = 0x00001689;

        public static final int ya411 = 0x0000168a;

        public static final int ya412 = 0x0000168b;

        public static final int ya413 = 0x0000168c;

        public static final int ya414 = 0x0000168d;

        public static final int ya415 = 0x0000168e;

        public static final int ya416 = 0x0000168f;

        public static final int ya417 = 0x00001690;

        public static final int ya418 = 0x00001691;

        public static final int ya419 = 0x00001692;

        public static final int ya42 = 0x00001693;

        public static final int ya420 = 0x00001694;

        public static final int ya421 = 0x00001695;

        public static final int ya422 = 0x00001696;

        public static final int ya423 = 0x00001697;

        public static final int ya424 = 0x00001698;

        public static final int ya425 = 0x00001699;

        public static final int ya426 = 0x0000169a;

        public static final int ya427 = 0x0000169b;

        public static final int ya428 = 0x0000169c;

        public static final int ya429 = 0x0000169d;

        public static final int ya43 = 0x0000169e;

        public static final int ya430 = 0x0000169f;

        public static final int ya431 = 0x000016a0;

        public static final int ya432 = 0x000016a1;

        public static final int ya433 = 0x000016a2;

        public static final int ya434 = 0x000016a3;

        public static final int ya435 = 0x000016a4;

        public static final int ya436 = 0x000016a5;

        public static final int ya437 = 0x000016a6;

        public static final int ya438 = 0x000016a7;

        public static final int ya439 = 0x000016a8;

        public static final int ya44 = 0x000016a9;

        public static final int ya440 = 0x000016aa;

        public static final int ya441 = 0x000016ab;

        public static final int ya442 = 0x000016ac;

        public static final int ya443 = 0x000016ad;

        public static final int ya444 = 0x000016ae;

        public static final int ya445 = 0x000016af;

        public static final int ya446 = 0x000016b0;

        public static final int ya447 = 0x000016b1;

        public static final int ya448 = 0x000016b2;

        public static final int ya449 = 0x000016b3;

        public static final int ya45 = 0x000016b4;

        public static final int ya450 = 0x000016b5;

        public static final int ya451 = 0x000016b6;

        public static final int ya452 = 0x000016b7;

        public static final int ya453 = 0x000016b8;

        public static final int ya454 = 0x000016b9;

        public static final int ya455 = 0x000016ba;

        public static final int ya456 = 0x000016bb;

        public static final int ya457 = 0x000016bc;

        public static final int ya458 = 0x000016bd;

        public static final int ya459 = 0x000016be;

        public static final int ya46 = 0x000016bf;

        public static final int ya460 = 0x000016c0;

        public static final int ya461 = 0x000016c1;

        public static final int ya462 = 0x000016c2;

        public static final int ya463 = 0x000016c3;

        public static final int ya464 = 0x000016c4;

        public static final int ya465 = 0x000016c5;

        public static final int ya466 = 0x000016c6;

        public static final int ya467 = 0x000016c7;

        public static final int ya468 = 0x000016c8;

        public static final int ya469 = 0x000016c9;

        public static final int ya47 = 0x000016ca;

        public static final int ya470 = 0x000016cb;

        public static final int ya471 = 0x000016cc;

        public static final int ya472 = 0x000016cd;

        public static final int ya473 = 0x000016ce;

        public static final int ya474 = 0x000016cf;

        public static final int ya475 = 0x000016d0;

        public static final int ya476 = 0x000016d1;

        public static final int ya477 = 0x000016d2;

        public static final int ya478 = 0x000016d3;

        public static final int ya479 = 0x000016d4;

        public static final int ya48 = 0x000016d5;

        public static final int ya480 = 0x000016d6;

        public static final int ya481 = 0x000016d7;

        public static final int ya482 = 0x000016d8;

        public static final int ya483 = 0x000016d9;

        public static final int ya484 = 0x000016da;

        public static final int ya485 = 0x000016db;

        public static final int ya486 = 0x000016dc;

        public static final int ya487 = 0x000016dd;

        public static final int ya488 = 0x000016de;

        public static final int ya489 = 0x000016df;

        public static final int ya49 = 0x000016e0;

        public static final int ya490 = 0x000016e1;

        public static final int ya491 = 0x000016e2;

        public static final int ya492 = 0x000016e3;

        public static final int ya493 = 0x000016e4;

        public static final int ya494 = 0x000016e5;

        public static final int ya495 = 0x000016e6;

        public static final int ya496 = 0x000016e7;

        public static final int ya497 = 0x000016e8;

        public static final int ya498 = 0x000016e9;

        public static final int ya499 = 0x000016ea;

        /**
         * ya5 gets 0x000016eb, exactly one above ya499. That is offset 0x16eb - 0x1687 = 100, so
         * 100 names sort ahead of it. Each single-digit name ends the run of three-digit names
         * that share its first digit. The names with the next leading digit then continue straight
         * after it.
         */
        public static final int ya5 = 0x000016eb;

        /**
         * ya50 follows ya5 because a string sorts after every string it starts with. The two-digit
         * names start the next group right after the one-digit name that they extend.
         */
        public static final int ya50 = 0x000016ec;

        public static final int ya500 = 0x000016ed;

        public static final int ya501 = 0x000016ee;

        public static final int ya502 = 0x000016ef;

        public static final int ya503 = 0x000016f0;

        public static final int ya504 = 0x000016f1;

        public static final int ya505 = 0x000016f2;

        public static final int ya506 = 0x000016f3;

        public static final int ya507 = 0x000016f4;

        public static final int ya508 = 0x000016f5;

        public static final int ya509 = 0x000016f6;

        public static final int ya51 = 0x000016f7;

        public static final int ya510 = 0x000016f8;

        public static final int ya511 = 0x000016f9;

        public static final int ya512 = 0x000016fa;

        public static final int ya513 = 0x000016fb;

        public static final int ya514 = 0x000016fc;

        public static final int ya515 = 0x000016fd;

        public static final int ya516 = 0x000016fe;

        public static final int ya517 = 0x000016ff;

        public static final int ya518 = 0x00001700;

        public static final int ya519 = 0x00001701;

        public static final int ya52 = 0x00001702;

        public static final int ya520 = 0x00001703;

        public static final int ya521 = 0x00001704;

        public static final int ya522 = 0x00001705;

        public static final int ya523 = 0x00001706;

        public static final int ya524 = 0x00001707;

        public static final int ya525 = 0x00001708;

        public static final int ya526 = 0x00001709;

        public static final int ya527 = 0x0000170a;

        public static final int ya528 = 0x0000170b;

        public static final int ya529 = 0x0000170c;

        public static final int ya53 = 0x0000170d;

        public static final int ya530 = 0x0000170e;

        public static final int ya531 = 0x0000170f;

        public static final int ya532 = 0x00001710;

        public static final int ya533 = 0x00001711;

        public static final int ya534 = 0x00001712;

        public static final int ya535 = 0x00001713;

        public static final int ya536 = 0x00001714;

        public static final int ya537 = 0x00001715;

        public static final int ya538 = 0x00001716;

        public static final int ya539 = 0x00001717;

        public static final int ya54 = 0x00001718;

        public static final int ya540 = 0x00001719;

        public static final int ya541 = 0x0000171a;

        public static final int ya542 = 0x0000171b;

        public static final int ya543 = 0x0000171c;

        public static final int ya544 = 0x0000171d;

        public static final int ya545 = 0x0000171e;

        public static final int ya546 = 0x0000171f;

        public static final int ya547 = 0x00001720;

        public static final int ya548 = 0x00001721;

        public static final int ya549 = 0x00001722;

        public static final int ya55 = 0x00001723;

        public static final int ya550 = 0x00001724;

        public static final int ya551 = 0x00001725;

        public static final int ya552 = 0x00001726;

        public static final int ya553 = 0x00001727;

        public static final int ya554 = 0x00001728;

        public static final int ya555 = 0x00001729;

        public static final int ya556 = 0x0000172a;

        public static final int ya557 = 0x0000172b;

        public static final int ya558 = 0x0000172c;

        public static final int ya559 = 0x0000172d;

        public static final int ya56 = 0x0000172e;

        public static final int ya560 = 0x0000172f;

        public static final int ya561 = 0x00001730;

        public static final int ya562 = 0x00001731;

        public static final int ya563 = 0x00001732;

        public static final int ya564 = 0x00001733;

        public static final int ya565 = 0x00001734;

        public static final int ya566 = 0x00001735;

        public static final int ya567 = 0x00001736;

        public static final int ya568 = 0x00001737;

        public static final int ya569 = 0x00001738;

        public static final int ya57 = 0x00001739;

        public static final int ya570 = 0x0000173a;

        public static final int ya571 = 0x0000173b;

        public static final int ya572 = 0x0000173c;

        public static final int ya573 = 0x0000173d;

        public static final int ya574 = 0x0000173e;

        public static final int ya575 = 0x0000173f;

        public static final int ya576 = 0x00001740;

        public static final int ya577 = 0x00001741;

        public static final int ya578 = 0x00001742;

        public static final int ya579 = 0x00001743;

        public static final int ya58 = 0x00001744;

        public static final int ya580 = 0x00001745;

        public static final int ya581 = 0x00001746;

        public static final int ya582 = 0x00001747;

        public static final int ya583 = 0x00001748;

        public static final int ya584 = 0x00001749;

        public static final int ya585 = 0x0000174a;

        public static final int ya586 = 0x0000174b;

        public static final int ya587 = 0x0000174c;

        public static final int ya588 = 0x0000174d;

        public static final int ya589 = 0x0000174e;

        public static final int ya59 = 0x0000174f;

        public static final int ya590 = 0x00001750;

        public static final int ya591 = 0x00001751;

        public static final int ya592 = 0x00001752;

        public static final int ya593 = 0x00001753;

        public static final int ya594 = 0x00001754;

        public static final int ya595 = 0x00001755;

        public static final int ya596 = 0x00001756;

        public static final int ya597 = 0x00001757;

        public static final int ya598 = 0x00001758;

        public static final int ya599 = 0x00001759;

        /**
         * ya6 repeats the ya5 pattern. It sits at 0x0000175a, one past ya599 at 0x00001759, and
         * ya60 follows at 0x0000175b. Each leading digit from 5 to 9 covers 111 names: the
         * one-digit name, ten two-digit names and a hundred three-digit names. For example, 0x175a
         * - 0x16eb = 111.
         */
        public static final int ya6 = 0x0000175a;

        public static final int ya60 = 0x0000175b;

        public static final int ya600 = 0x0000175c;

        public static final int ya601 = 0x0000175d;

        public static final int ya602 = 0x0000175e;

        public static final int ya603 = 0x0000175f;

        public static final int ya604 = 0x00001760;

        public static final int ya605 = 0x00001761;

        public static final int ya606 = 0x00001762;

        public static final int ya607 = 0x00001763;

        public static final int ya608 = 0x00001764;

        public static final int ya609 = 0x00001765;

        public static final int ya61 = 0x00001766;

        public static final int ya610 = 0x00001767;

        public static final int ya611 = 0x00001768;

        public static final int ya612 = 0x00001769;

        public static final int ya613 = 0x0000176a;

        public static final int ya614 = 0x0000176b;

        public static final int ya615 = 0x0000176c;

        public static final int ya616 = 0x0000176d;

        public static final int ya617 = 0x0000176e;

        public static final int ya618 = 0x0000176f;

        public static final int ya619 = 0x00001770;

        public static final int ya62 = 0x00001771;

        public static final int ya620 = 0x00001772;

        public static final int ya621 = 0x00001773;

        public static final int ya622 = 0x00001774;

        public static final int ya623 = 0x00001775;

        public static final int ya624 = 0x00001776;

        public static final int ya625 = 0x00001777;

        public static final int ya626 = 0x00001778;

        public static final int ya627 = 0x00001779;

        public static final int ya628 = 0x0000177a;

        public static final int ya629 = 0x0000177b;

        public static final int ya63 = 0x0000177c;

        public static final int ya630 = 0x0000177d;

        public static final int ya631 = 0x0000177e;

        public static final int ya632 = 0x0000177f;

        public static final int ya633 = 0x00001780;

        public static final int ya634 = 0x00001781;

        public static final int ya635 = 0x00001782;

        public static final int ya636 = 0x00001783;

        public static final int ya637 = 0x00001784;

        public static final int ya638 = 0x00001785;

        public static final int ya639 = 0x00001786;

        public static final int ya64 = 0x00001787;

        public static final int ya640 = 0x00001788;

        public static final int ya641 = 0x00001789;

        public static final int ya642 = 0x0000178a;

        public static final int ya643 = 0x0000178b;

        public static final int ya644 = 0x0000178c;

        public static final int ya645 = 0x0000178d;

        public static final int ya646 = 0x0000178e;

        public static final int ya647 = 0x0000178f;

        public static final int ya648 = 0x00001790;

        public static final int ya649 = 0x00001791;

        public static final int ya65 = 0x00001792;

        public static final int ya650 = 0x00001793;

        public static final int ya651 = 0x00001794;

        public static final int ya652 = 0x00001795;

        public static final int ya653 = 0x00001796;

        public static final int ya654 = 0x00001797;

        public static final int ya655 = 0x00001798;

        public static final int ya656 = 0x00001799;

        public static final int ya657 = 0x0000179a;

        public static final int ya658 = 0x0000179b;

        public static final int ya659 = 0x0000179c;

        public static final int ya66 = 0x0000179d;

        public static final int ya660 = 0x0000179e;

        public static final int ya661 = 0x0000179f;

        public static final int ya662 = 0x000017a0;

        public static final int ya663 = 0x000017a1;

        public static final int ya664 = 0x000017a2;

        public static final int ya665 = 0x000017a3;

        public static final int ya666 = 0x000017a4;

        public static final int ya667 = 0x000017a5;

        public static final int ya668 = 0x000017a6;

        public static final int ya669 = 0x000017a7;

        public static final int ya67 = 0x000017a8;

        public static final int ya670 = 0x000017a9;

        public static final int ya671 = 0x000017aa;

        public static final int ya672 = 0x000017ab;

        public static final int ya673 = 0x000017ac;

        public static final int ya674 = 0x000017ad;

        public static final int ya675 = 0x000017ae;

        public static final int ya676 = 0x000017af;

        public static final int ya677 = 0x000017b0;

        public static final int ya678 = 0x000017b1;

        public static final int ya679 = 0x000017b2;

        public static final int ya68 = 0x000017b3;

        public static final int ya680 = 0x000017b4;

        public static final int ya681 = 0x000017b5;

        public static final int ya682 = 0x000017b6;

        public static final int ya683 = 0x000017b7;

        public static final int ya684 = 0x000017b8;

        public static final int ya685 = 0x000017b9;

        public static final int ya686 = 0x000017ba;

        public static final int ya687 = 0x000017bb;

        public static final int ya688 = 0x000017bc;

        public static final int ya689 = 0x000017bd;

        public static final int ya69 = 0x000017be;

        public static final int ya690 = 0x000017bf;

        public static final int ya691 = 0x000017c0;

        public static final int ya692 = 0x000017c1;

        public static final int ya693 = 0x000017c2;

        public static final int ya694 = 0x000017c3;

        public static final int ya695 = 0x000017c4;

        public static final int ya696 = 0x000017c5;

        public static final int ya697 = 0x000017c6;

        public static final int ya698 = 0x000017c7;

        public static final int ya699 = 0x000017c8;

        /**
         * ya7 = 0x000017c9 is 111 above ya6 = 0x0000175a, which keeps the same per-digit block
         * size. A name added to or removed from the ya6xx range would change this gap and every
         * value after it.
         */
        public static final int ya7 = 0x000017c9;

        public static final int ya70 = 0x000017ca;

        public static final int ya700 = 0x000017cb;

        public static final int ya701 = 0x000017cc;

        public static final int ya702 = 0x000017cd;

        public static final int ya703 = 0x000017ce;

        public static final int ya704 = 0x000017cf;

        public static final int ya705 = 0x000017d0;

        public static final int ya706 = 0x000017d1;

        public static final int ya707 = 0x000017d2;

        public static final int ya708 = 0x000017d3;

        public static final int ya709 = 0x000017d4;

        public static final int ya71 = 0x000017d5;

        public static final int ya710 = 0x000017d6;

        public static final int ya711 = 0x000017d7;

        public static final int ya712 = 0x000017d8;

        public static final int ya713 = 0x000017d9;

        public static final int ya714 = 0x000017da;

        public static final int ya715 = 0x000017db;

        public static final int ya716 = 0x000017dc;

        public static final int ya717 = 0x000017dd;

        public static final int ya718 = 0x000017de;

        public static final int ya719 = 0x000017df;

        public static final int ya72 = 0x000017e0;

        public static final int ya720 = 0x000017e1;

        public static final int ya721 = 0x000017e2;

        public static final int ya722 = 0x000017e3;

        public static final int ya723 = 0x000017e4;

        public static final int ya724 = 0x000017e5;

        public static final int ya725 = 0x000017e6;

        public static final int ya726 = 0x000017e7;

        public static final int ya727 = 0x000017e8;

        public static final int ya728 = 0x000017e9;

        public static final int ya729 = 0x000017ea;

        public static final int ya73 = 0x000017eb;

        public static final int ya730 = 0x000017ec;

        public static final int ya731 = 0x000017ed;

        public static final int ya732 = 0x000017ee;

        public static final int ya733 = 0x000017ef;

        public static final int ya734 = 0x000017f0;

        public static final int ya735 = 0x000017f1;

        public static final int ya736 = 0x000017f2;

        public static final int ya737 = 0x000017f3;

        public static final int ya738 = 0x000017f4;

        public static final int ya739 = 0x000017f5;

        public static final int ya74 = 0x000017f6;

        public static final int ya740 = 0x000017f7;

        public static final int ya741 = 0x000017f8;

        public static final int ya742 = 0x000017f9;

        public static final int ya743 = 0x000017fa;

        public static final int ya744 = 0x000017fb;

        public static final int ya745 = 0x000017fc;

        public static final int ya746 = 0x000017fd;

        public static final int ya747 = 0x000017fe;

        public static final int ya748 = 0x000017ff;

        public static final int ya749 = 0x00001800;

        public static final int ya75 = 0x00001801;

        public static final int ya750 = 0x00001802;

        public static final int ya751 = 0x00001803;

        public static final int ya752 = 0x00001804;

        public static final int ya753 = 0x00001805;

        public static final int ya754 = 0x00001806;

        public static final int ya755 = 0x00001807;

        public static final int ya756 = 0x00001808;

        public static final int ya757 = 0x00001809;

        public static final int ya758 = 0x0000180a;

        public static final int ya759 = 0x0000180b;

        public static final int ya76 = 0x0000180c;

        public static final int ya760 = 0x0000180d;

        public static final int ya761 = 0x0000180e;

        public static final int ya762 = 0x0000180f;

        public static final int ya763 = 0x00001810;

        public static final int ya764 = 0x00001811;

        public static final int ya765 = 0x00001812;

        public static final int ya766 = 0x00001813;

        public static final int ya767 = 0x00001814;

        public static final int ya768 = 0x00001815;

        public static final int ya769 = 0x00001816;

        public static final int ya77 = 0x00001817;

        public static final int ya770 = 0x00001818;

        public static final int ya771 = 0x00001819;

        public static final int ya772 = 0x0000181a;

        public static final int ya773 = 0x0000181b;

        public static final int ya774 = 0x0000181c;

        public static final int ya775 = 0x0000181d;

        public static final int ya776 = 0x0000181e;

        public static final int ya777 = 0x0000181f;

        public static final int ya778 = 0x00001820;

        public static final int ya779 = 0x00001821;

        public static final int ya78 = 0x00001822;

        public static final int ya780 = 0x00001823;

        public static final int ya781 = 0x00001824;

        public static final int ya782 = 0x00001825;

        public static final int ya783 = 0x00001826;

        public static final int ya784 = 0x00001827;

        public static final int ya785 = 0x00001828;

        public static final int ya786 = 0x00001829;

        public static final int ya787 = 0x0000182a;

        public static final int ya788 = 0x0000182b;

        public static final int ya789 = 0x0000182c;

        public static final int ya79 = 0x0000182d;

        public static final int ya790 = 0x0000182e;

        public static final int ya791 = 0x0000182f;

        public static final int ya792 = 0x00001830;

        public static final int ya793 = 0x00001831;

        public static final int ya794 = 0x00001832;

        public static final int ya795 = 0x00001833;

        public static final int ya796 = 0x00001834;

        public static final int ya797 = 0x00001835;

        public static final int ya798 = 0x00001836;

        public static final int ya799 = 0x00001837;

        /**
         * ya8 = 0x00001838 is again 111 above ya7. All values stay well inside the positive int
         * range, so sign and overflow play no part in comparisons or arithmetic on them.
         */
        public static final int ya8 = 0x00001838;

        public static final int ya80 = 0x00001839;

        public static final int ya800 = 0x0000183a;

        public static final int ya801 = 0x0000183b;

        public static final int ya802 = 0x0000183c;

        public static final int ya803 = 0x0000183d;

        public static final int ya804 = 0x0000183e;

        public static final int ya805 = 0x0000183f;

        public static final int ya806 = 0x00001840;

        public static final int ya807 = 0x00001841;

        public static final int ya808 = 0x00001842;

        public static final int ya809 = 0x00001843;

        public static final int ya81 = 0x00001844;

        public static final int ya810 = 0x00001845;

        public static final int ya811 = 0x00001846;

        public static final int ya812 = 0x00001847;

        public static final int ya813 = 0x00001848;

        public static final int ya814 = 0x00001849;

        public static final int ya815 = 0x0000184a;

        public static final int ya816 = 0x0000184b;

        public static final int ya817 = 0x0000184c;

        public static final int ya818 = 0x0000184d;

        public static final int ya819 = 0x0000184e;

        public static final int ya82 = 0x0000184f;

        public static final int ya820 = 0x00001850;

        public static final int ya821 = 0x00001851;

        public static final int ya822 = 0x00001852;

        public static final int ya823 = 0x00001853;

        public static final int ya824 = 0x00001854;

        public static final int ya825 = 0x00001855;

        public static final int ya826 = 0x00001856;

        public static final int ya827 = 0x00001857;

        public static final int ya828 = 0x00001858;

        public static final int ya829 = 0x00001859;

        public static final int ya83 = 0x0000185a;

        public static final int ya830 = 0x0000185b;

        public static final int ya831 = 0x0000185c;

        public static final int ya832 = 0x0000185d;

        public static final int ya833 = 0x0000185e;

        public static final int ya834 = 0x0000185f;

        public static final int ya835 = 0x00001860;

        public static final int ya836 = 0x00001861;

        public static final int ya837 = 0x00001862;

        public static final int ya838 = 0x00001863;

        public static final int ya839 = 0x00001864;

        public static final int ya84 = 0x00001865;

        public static final int ya840 = 0x00001866;

        public static final int ya841 = 0x00001867;

        public static final int ya842 = 0x00001868;

        public static final int ya843 = 0x00001869;

        public static final int ya844 = 0x0000186a;

        public static final int ya845 = 0x0000186b;

        public static final int ya846 = 0x0000186c;

        public static final int ya847 = 0x0000186d;

        public static final int ya848 = 0x0000186e;

        public static final int ya849 = 0x0000186f;

        public static final int ya85 = 0x00001870;

        public static final int ya850 = 0x00001871;

        public static final int ya851 = 0x00001872;

        public static final int ya852 = 0x00001873;

        public static final int ya853 = 0x00001874;

        public static final int ya854 = 0x00001875;

        public static final int ya855 = 0x00001876;

        public static final int ya856 = 0x00001877;

        public static final int ya857 = 0x00001878;

        public static final int ya858 = 0x00001879;

        public static final int ya859 = 0x0000187a;

        public static final int ya86 = 0x0000187b;

        public static final int ya860 = 0x0000187c;

        public static final int ya861 = 0x0000187d;

        public static final int ya862 = 0x0000187e;

        public static final int ya863 = 0x0000187f;

        public static final int ya864 = 0x00001880;

        public static final int ya865 = 0x00001881;

        public static final int ya866 = 0x00001882;

        public static final int ya867 = 0x00001883;

        public static final int ya868 = 0x00001884;

        public static final int ya869 = 0x00001885;

        public static final int ya87 = 0x00001886;

        public static final int ya870 = 0x00001887;

        public static final int ya871 = 0x00001888;

        public static final int ya872 = 0x00001889;

        public static final int ya873 = 0x0000188a;

        public static final int ya874 = 0x0000188b;

        public static final int ya875 = 0x0000188c;

        public static final int ya876 = 0x0000188d;

        public static final int ya877 = 0x0000188e;

        public static final int ya878 = 0x0000188f;

        public static final int ya879 = 0x00001890;

        public static final int ya88 = 0x00001891;

        public static final int ya880 = 0x00001892;

        public static final int ya881 = 0x00001893;

        public static final int ya882 = 0x00001894;

        public static final int ya883 = 0x00001895;

        public static final int ya884 = 0x00001896;

        public static final int ya885 = 0x00001897;

        public static final int ya886 = 0x00001898;

        public static final int ya887 = 0x00001899;

        public static final int ya888 = 0x0000189a;

        public static final int ya889 = 0x0000189b;

        public static final int ya89 = 0x0000189c;

        public static final int ya890 = 0x0000189d;

        public static final int ya891 = 0x0000189e;

        public static final int ya892 = 0x0000189f;

        public static final int ya893 = 0x000018a0;

        public static final int ya894 = 0x000018a1;

        public static final int ya895 = 0x000018a2;

        public static final int ya896 = 0x000018a3;

        public static final int ya897 = 0x000018a4;

        public static final int ya898 = 0x000018a5;

        public static final int ya899 = 0x000018a6;

        /**
         * ya9 = 0x000018a7 begins the last block. Only ya90 through ya969 follow it here, so this
         * block stops short of the full 111 names. That is why the class ends at 0x000018f4 rather
         * than 0x000018f4 + 41.
         */
        public static final int ya9 = 0x000018a7;

        public static final int ya90 = 0x000018a8;

        public static final int ya900 = 0x000018a9;

        public static final int ya901 = 0x000018aa;

        public static final int ya902 = 0x000018ab;

        public static final int ya903 = 0x000018ac;

        public static final int ya904 = 0x000018ad;

        public static final int ya905 = 0x000018ae;

        public static final int ya906 = 0x000018af;

        public static final int ya907 = 0x000018b0;

        public static final int ya908 = 0x000018b1;

        public static final int ya909 = 0x000018b2;

        public static final int ya91 = 0x000018b3;

        public static final int ya910 = 0x000018b4;

        public static final int ya911 = 0x000018b5;

        public static final int ya912 = 0x000018b6;

        public static final int ya913 = 0x000018b7;

        public static final int ya914 = 0x000018b8;

        public static final int ya915 = 0x000018b9;

        public static final int ya916 = 0x000018ba;

        public static final int ya917 = 0x000018bb;

        public static final int ya918 = 0x000018bc;

        public static final int ya919 = 0x000018bd;

        public static final int ya92 = 0x000018be;

        public static final int ya920 = 0x000018bf;

        public static final int ya921 = 0x000018c0;

        public static final int ya922 = 0x000018c1;

        public static final int ya923 = 0x000018c2;

        public static final int ya924 = 0x000018c3;

        public static final int ya925 = 0x000018c4;

        public static final int ya926 = 0x000018c5;

        public static final int ya927 = 0x000018c6;

        public static final int ya928 = 0x000018c7;

        public static final int ya929 = 0x000018c8;

        public static final int ya93 = 0x000018c9;

        public static final int ya930 = 0x000018ca;

        public static final int ya931 = 0x000018cb;

        public static final int ya932 = 0x000018cc;

        public static final int ya933 = 0x000018cd;

        public static final int ya934 = 0x000018ce;

        public static final int ya935 = 0x000018cf;

        public static final int ya936 = 0x000018d0;

        public static final int ya937 = 0x000018d1;

        public static final int ya938 = 0x000018d2;

        public static final int ya939 = 0x000018d3;

        public static final int ya94 = 0x000018d4;

        public static final int ya940 = 0x000018d5;

        public static final int ya941 = 0x000018d6;

        public static final int ya942 = 0x000018d7;

        public static final int ya943 = 0x000018d8;

        public static final int ya944 = 0x000018d9;

        public static final int ya945 = 0x000018da;

        public static final int ya946 = 0x000018db;

        public static final int ya947 = 0x000018dc;

        public static final int ya948 = 0x000018dd;

        public static final int ya949 = 0x000018de;

        public static final int ya95 = 0x000018df;

        public static final int ya950 = 0x000018e0;

        public static final int ya951 = 0x000018e1;

        public static final int ya952 = 0x000018e2;

        public static final int ya953 = 0x000018e3;

        public static final int ya954 = 0x000018e4;

        public static final int ya955 = 0x000018e5;

        public static final int ya956 = 0x000018e6;

        public static final int ya957 = 0x000018e7;

        public static final int ya958 = 0x000018e8;

        public static final int ya959 = 0x000018e9;

        public static final int ya96 = 0x000018ea;

        public static final int ya960 = 0x000018eb;

        public static final int ya961 = 0x000018ec;

        public static final int ya962 = 0x000018ed;

        public static final int ya963 = 0x000018ee;

        public static final int ya964 = 0x000018ef;

        public static final int ya965 = 0x000018f0;

        public static final int ya966 = 0x000018f1;

        public static final int ya967 = 0x000018f2;

        public static final int ya968 = 0x000018f3;

        /**
         * ya969 is the highest value in dimen. No two fields share a value, but javac does not
         * check that. A hand-written duplicate would compile, and code that switches on these
         * constants would then stop building with a duplicate case label.
         */
        public static final int ya969 = 0x000018f4;
    }
}
